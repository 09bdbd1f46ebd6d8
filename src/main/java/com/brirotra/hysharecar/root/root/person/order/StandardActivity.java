/*
 * Shows the billing-standard page. startActivity opens it with no extras, getLayoutID supplies its
 * layout, and initUI sets the toolbar title and divider. It loads no data.
 */
package com.brirotra.hysharecar.root.root.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityOrderDetailBinding;

/**
 * 计费标准
 */
public class StandardActivity extends BaseOldActivity<ActivityOrderDetailBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StandardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_standard;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Only the toolbar is set up here. The page's content comes entirely from the layout.
        mToolbarBinding.title.setText("计费标准");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }
}
