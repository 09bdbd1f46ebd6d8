/*
 * Shows a web view that loads a fixed external page with JavaScript enabled; initData adds nothing
 * to the base class.
 */
package com.brirotra.hysharecar.root.root.person.discount;

import android.webkit.WebSettings;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDiscountIntroductionBinding;

public class DiscountIntroductionActivity extends BaseOldActivity<ActivityDiscountIntroductionBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_discount_introduction;
    }

    @Override
    protected void initUI() {
        super.initUI();
        WebSettings webSettings = mLayoutBinding.webDiscountIntroduction.getSettings();
        mLayoutBinding.webDiscountIntroduction.loadUrl("https://www.baidu.com/");
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        super.initData();

    }
}
