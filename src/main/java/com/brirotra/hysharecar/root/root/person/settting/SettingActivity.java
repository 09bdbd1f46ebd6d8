/*
 * Settings screen that shows SettingItemModel's items in a vertical RecyclerView through a
 * BindMultiAdapter, and logs out through UserModel.quiet. initUI stores the input-method manager,
 * and onResume uses it to hide the soft keyboard from the root view's window each time the screen
 * resumes.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivitySettingBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.setting.SettingItemModel;

public class SettingActivity extends BaseOldActivity<ActivitySettingBinding> {
    /**
     * Null until initUI runs, which is why onResume checks it before use.
     */
    InputMethodManager imm;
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
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mToolbarBinding.title.setText("设置");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.ivMeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit image only delegates. exitLogin and quiet both end in the same
                // UserModel.quiet call.
                exitLogin();
            }
        });
        createMenus();
    }

    private void createMenus() {
        BindMultiAdapter adapter = new BindMultiAdapter();
        adapter.setNewData(SettingItemModel.getItems(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    /**
     * Has the (View) signature of a click handler and does the same as exitLogin.
     */
    public void quiet(View v) {
        UserModel.quiet(this);
    }

    public void exitLogin() {
        UserModel.quiet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips hiding the keyboard if onResume runs before initUI has set imm.
        if(imm != null) {
            imm.hideSoftInputFromWindow(mLayoutBinding.getRoot().getWindowToken(), 0);
        }
    }
}
