/*
 * Shows the wallet, a list with the rental deposit and the coupon count, refreshed from the server
 * each time the screen resumes. createMenus builds the list once around two item objects held in
 * fields, and the onResume request updates those same objects and tells the adapter to redraw.
 */
package com.brirotra.ofo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleAreaModel;
import com.brirotra.library.model.impl.SimpleDividerModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityWalletBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.wallet.WalletItemModel;
import com.brirotra.ofo.model.person.wallet.WalletModel;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity<ActivityWalletBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.activity_wallet;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created at field initialisation, so the adapter exists before createMenus gives it data.
     */
    private BindMultiAdapter adapter = new BindMultiAdapter<>();
    /**
     * Values shown before the first reply: 0.00 yuan of deposit and 0 coupons. These objects are
     * the ones placed in the list, so changing them changes what the rows show.
     */
    private WalletItemModel deposit = new WalletItemModel("租车押金", "0.00", "元");
    private WalletItemModel discount = new WalletItemModel("优惠券", "0", "张");

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("我的钱包");

        mLayoutBinding.menus.setLayoutManager(new LinearLayoutManager(this));

        createMenus();
    }

    /**
     * Row order is a top spacer area, deposit, divider, coupons, divider.
     */
    private void createMenus() {
        List<BindModel> list = new ArrayList<>();

        list.add(new SimpleAreaModel());

        list.add(deposit);
        list.add(new SimpleDividerModel());
        list.add(discount);
        list.add(new SimpleDividerModel());
        adapter.setNewData(list);
        mLayoutBinding.menus.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // The request runs on every resume, including the first one after initUI, so the values
        // are fetched again whenever the user comes back.
        super.onResume();
        // The request's own loading view is hidden on any reply and on a failed request.
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/member_wallet")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(WalletModel.class)
                .request(new OnSuccess<WalletModel>() {
                    @Override
                    public void call(WalletModel walletModel) {
                        if (walletModel.isOk()) {
                            // The deposit item takes both the member's deposit and the deposit
                            // field from the reply; the coupon item takes only the voucher count.
                            deposit.setMoney(walletModel.data.member_deposit);
                            deposit.setDeposit(walletModel.data.deposit);
                            discount.setMoney(walletModel.data.voucher);
                            // A full refresh is enough because only the two item objects changed
                            // in place; the list itself is not replaced here.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
