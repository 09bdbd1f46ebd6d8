/*
 * Shows the activity list screen on top of SimpleRecyclerViewActivity. startActivity opens it,
 * initUI sets the toolbar text, and clientHelper supplies a request builder that posts the current
 * member id and parses the reply into ActionModel; isRefreshed and isLoadMore both answer false.
 */
package com.brirotra.ofo.activity.person.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.activity.SimpleRecyclerViewActivity;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.action.ActionModel;

public class ActionActivity extends SimpleRecyclerViewActivity<ActivitySwipeRecyclerBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActionActivity.class);
        context.startActivity(intent);
    }

    /**
     * super.initUI() runs first so the base setup is done before the toolbar title and divider are
     * changed.
     */
    @Override
    protected void initUI() {
        super.initUI();

        mToolbarBinding.title.setText("活动中心");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * The index argument is not used, so every call builds the same request; only isLoading is
     * passed through from the caller.
     */
    @Override
    public ClientHelper clientHelper(int index, boolean isLoading) {
        return ClientHelper.with(ActionActivity.this)
                .url("https://carshare.example/admin.php/Interface/activity_list_api")
                .isPost(true)
                .isLoading(isLoading)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(ActionModel.class);
    }

    /**
     * Answers false to the base class, as isLoadMore does below.
     */
    @Override
    public boolean isRefreshed() {
        return false;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

}
