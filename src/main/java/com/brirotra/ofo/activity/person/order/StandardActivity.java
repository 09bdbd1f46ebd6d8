/*
 * Shows a fixed screen from the activity_order_standard layout; beyond setting the toolbar title
 * and divider, it loads no data and handles no input.
 */
package com.brirotra.ofo.activity.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityOrderDetailBinding;

public class StandardActivity extends BaseActivity<ActivityOrderDetailBinding>
{

    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, StandardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.activity_order_standard;
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        mToolbarBinding.title.setText("计费标准");
        // The divider under the toolbar is made visible, as on the other order screens.
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }
}
