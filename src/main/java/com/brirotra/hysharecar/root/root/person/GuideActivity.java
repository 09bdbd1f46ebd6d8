/*
 * Shows a web page in a WebModule. The URL and toolbar title come from the "bundle" extra, and the
 * module is released in onDestroy before the Activity is torn down.
 */
package com.brirotra.hysharecar.root.root.person;

import android.os.Bundle;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.module.web.WebModule;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityHelpBinding;

/**
 * 客服/帮助页面：打开 "bundle" 中的 url，标题取 title
 */
public class GuideActivity extends BaseOldActivity<ActivityHelpBinding> {

    private WebModule mWebModule = new WebModule();

    @Override
    public int getLayoutID() {
        return R.layout.activity_help;
    }

    @Override
    protected void initUI() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // Bound before the bundle check, so onDestroy always acts on a module that was set up.
        mWebModule.with(this, mLayoutBinding.webView);
        // Without the bundle, the page stays blank and has no title.
        if (bundle != null) {
            mToolbarBinding.title.setText(bundle.getString("title"));
            mWebModule.start(bundle.getString("url"));
        }
    }

    @Override
    protected void onDestroy() {
        mWebModule.onDestroy();
        super.onDestroy();
    }
}
