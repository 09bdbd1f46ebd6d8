/*
 * Lists the member's wallet figures (balance, coupons, points, violation deposit and draws) as
 * rows of a RecyclerView built once in initUI. The five WalletItemModel fields are the row objects
 * themselves. When onResume's network reply arrives, it writes new values into them, and one
 * notifyDataSetChanged redraws the list. Until a reply with code 1 arrives, the rows show the zero
 * defaults given at construction.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleAreaModel;
import com.brirotra.library.model.impl.SimpleDividerModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityWalletBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.wallet.WalletItemModel;
import com.brirotra.ofo.model.person.wallet.WalletModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseOldActivity<ActivityWalletBinding> {

    /**
     * A single adapter is filled by createMenus and refreshed by the response callback.
     */
    private BindMultiAdapter adapter = new BindMultiAdapter();
    /**
     * Arguments are label, starting amount and a trailing string that is empty except for coupons
     * and draws; these same instances are given to the adapter, so later setters change the
     * displayed rows.
     */
    private WalletItemModel deposit = new WalletItemModel("违章保证金", "0.00", "");
    private WalletItemModel discount = new WalletItemModel("优惠券", "0", "张");
    private WalletItemModel integral = new WalletItemModel("积分", "0", "");
    private WalletItemModel balance = new WalletItemModel("余额", "0", "");
    private WalletItemModel lottery = new WalletItemModel("转盘大抽奖", "0", "次");

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("我的钱包");
        mLayoutBinding.menus.setLayoutManager(new LinearLayoutManager(this));
        createMenus();
    }

    private void createMenus() {
        List<BindModel> lists = new ArrayList<>();
        // Resulting order: a spacer area, then balance, coupons, points, deposit and draws, with a
        // divider between each neighbouring pair.
        lists.add(new SimpleAreaModel());
        lists.add(balance);
        lists.add(new SimpleDividerModel());
        lists.add(discount);
        lists.add(new SimpleDividerModel());
        lists.add(integral);
        lists.add(new SimpleDividerModel());

        // The icon is switched on only when both UserModel flags hold and is never switched off
        // here; since this runs once from initUI, a later flag change shows only after the
        // activity is recreated.
        if (UserModel.isDeposit() && UserModel.isOver500()) {
            deposit.setAvoidIconVisible(View.VISIBLE);
        }
        lists.add(deposit);

        lists.add(new SimpleDividerModel());
        lists.add(lottery);
        adapter.setNewData(lists);
        mLayoutBinding.menus.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Fetched on every resume, with member_id as a GET parameter, so figures refresh after
        // returning from other screens.
        super.onResume();
        // The request's own loading view is hidden on any reply and on a failed request.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/MemberCapitals/detail")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(WalletModel.class)
                .request(new OnSuccess<WalletModel>() {
                    @Override
                    public void call(WalletModel model) {
                        if (model.getCode() == 1) {
                            deposit.setMoney(model.data.deposit);
                            // lack_deposit is passed both to setDeposit here and to
                            // setLack_deposit below.
                            deposit.setDeposit(model.data.lack_deposit);
                            integral.setMoney(model.data.total_point);
                            balance.setMoney(model.data.amount);
                            discount.setMoney(model.data.coupon_num);
                            lottery.setMoney(model.data.draw_quantity);
                            //是否可以提取保证金
                            if ("1".equals(model.data.is_withdraw_deposit)) {
                                // Withdrawal is enabled only for the exact string "1"; null or any
                                // other value takes the else branch.
                                deposit.setWithDraw(true);
                            } else {
                                deposit.setWithDraw(false);
                            }
                            deposit.setLack_deposit(model.data.lack_deposit);
                            // Rows were changed in place, so the whole list is redrawn instead of
                            // individual items.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDo(int code, Object... objects) {
        // No codes of its own; everything is passed to the base class.
        super.onDo(code, objects);
    }
}
