/*
 * Shows the About page: the toolbar title and, under it, the version name that the package manager
 * reports for the installed app.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityAboutBinding;

/**
 * 关于：应用名称与当前安装的版本
 */
public class AboutActivity extends BaseOldActivity<ActivityAboutBinding> {

    /**
     * Needs no extras, so any Context can open the page.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("关于我们");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        try {
            // getPackageInfo declares a checked exception that must be caught; when it is thrown,
            // the version line keeps whatever text the layout gives it.
            mLayoutBinding.version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
