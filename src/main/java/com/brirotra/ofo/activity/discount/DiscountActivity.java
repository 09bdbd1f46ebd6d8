/*
 * Shows the member's vouchers as a paged list fetched from the voucher endpoint, and works in one
 * of two modes. When opened through the price overload it carries a "code" extra and acts as a
 * picker: tapping a voucher sends it back to the caller and closes the screen. Without that extra
 * the list is view-only. The same extra also chooses the text shown when the list is empty.
 */
package com.brirotra.ofo.activity.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirotra.library.activity.SimpleRecyclerViewActivity;
import com.brirotra.library.listener.OnItemClickListener;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.discount.DiscountModel;
import com.brirotra.ofo.model.login.UserModel;

import java.io.Serializable;

public class DiscountActivity extends SimpleRecyclerViewActivity implements OnItemClickListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }


    /**
     * Picker entry point: code 1 marks picker mode, and the result comes back under request code
     * 200. The price extra is stored on the intent but is not read anywhere in this class.
     */
    public static void startActivity(Activity activity, String price) {
        Intent intent = new Intent(activity, DiscountActivity.class);
        intent.putExtra("code",1);
        intent.putExtra("price",price);
        activity.startActivityForResult(intent,200);
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("优惠券");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * Either branch posts the member id, state 1 and the page index supplied by the base list, and
     * parses each page into DiscountModel.
     */
    @Override
    public ClientHelper clientHelper(int index, boolean isLoading) {
        int code = getIntent().getIntExtra("code", -1);
        return code == -1 ? ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/member_voucher")
                .isPost(true).isLoading(isLoading).isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("state", 1)
                .setParameter("page", index)
                .clazz(DiscountModel.class)
                : ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/member_voucher")
                .isPost(true).isLoading(isLoading).isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("state", 1)
                .setParameter("page", index)
                .clazz(DiscountModel.class);
    }

    @Override
    public boolean isRefreshed() {
        return false;
    }

    @Override
    public boolean isLoadMore() {
        return true;
    }

    @Override
    public void onItemClick(View v, Object model) {

        int code = getIntent().getIntExtra("code", -1);
        if (code != -1){
            Intent intent = new Intent();
            intent.putExtra(DiscountModel.class.getSimpleName(),(Serializable) model);
            setResult(222,intent);
            finish();
        }

    }

    @Override
    public boolean prepare(View v) {
        if (getIntent().getIntExtra("code", -1) != -1)
        ((TextView)v.findViewById(R.id.empty_txt)).setText("暂无可用优惠券");
        else
            ((TextView)v.findViewById(R.id.empty_txt)).setText("暂无优惠卷，马上去分享赚取优惠卷！");
        return false;
    }
}
