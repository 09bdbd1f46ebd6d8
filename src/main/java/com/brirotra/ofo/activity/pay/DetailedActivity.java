/*
 * Lists the member's deposit records page by page on top of a generic list screen. clientHelper
 * builds the request for one page, with the page index passed as the "page" parameter, and returns
 * it without calling request, so sending it is left to the caller. The two flag methods turn off
 * refreshing and turn on loading more pages.
 */
package com.brirotra.ofo.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.activity.SimpleRecyclerViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.wallet.DetailedModel;

public class DetailedActivity extends SimpleRecyclerViewActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // super.initUI runs first, so these toolbar changes are applied on top of the list
        // screen's own setup.
        mToolbarBinding.title.setText("押金明细");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public ClientHelper clientHelper(int index, boolean isLoading) {
        return ClientHelper.with(this)
                .url("https://rental.example/admin.php/Interface/deposit_details")
                .isPost(true)
                .isLoading(isLoading)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("page", index)
                .clazz(DetailedModel.class);
    }

    @Override
    public boolean isRefreshed() {
        return false;
    }

    @Override
    public boolean isLoadMore() {
        return true;
    }
}
