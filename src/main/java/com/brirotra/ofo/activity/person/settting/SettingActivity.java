/*
 * Shows the settings screen as a vertical list of menu rows built from SettingItemModel.getItems.
 * It also has a handler that passes the quiet action to UserModel.quiet with this activity as
 * context.
 */
package com.brirotra.ofo.activity.person.settting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivitySettingBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.setting.SettingItemModel;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("设置");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        createMenus();
    }

    /**
     * Builds a fresh multi-type adapter and fills it before attaching it, so the list shows the
     * items as soon as the adapter is set.
     */
    private void createMenus() {
        BindMultiAdapter adapter = new BindMultiAdapter();
        adapter.setNewData(SettingItemModel.getItems(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    /**
     * Takes a View to fit the click-handler signature and ignores it.
     */
    public void quiet(View v) {
        UserModel.quiet(this);
    }
}
