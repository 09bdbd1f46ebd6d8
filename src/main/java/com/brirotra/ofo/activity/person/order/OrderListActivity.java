/*
 * Shows the user's orders as a paged list built by SimpleRecyclerViewActivity, which asks
 * clientHelper for each page's request. initData is left empty and loading happens in onResume, so
 * the list is fetched again each time the screen returns to the foreground, for example after
 * leaving an order's detail.
 */
package com.brirotra.ofo.activity.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.activity.SimpleRecyclerViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.order.OrderListModel;

public class OrderListActivity extends SimpleRecyclerViewActivity
{
    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        mToolbarBinding.title.setText("我的订单");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public ClientHelper clientHelper(int index, boolean isLoading)
    {
        // Sends index unchanged as the page number and passes isLoading through, so the caller
        // decides both.
        return ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/orders_info_all")
                .isPost(true)
                .isLoading(isLoading)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("page", index)
                .clazz(OrderListModel.class);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        module.initData();
    }
}
