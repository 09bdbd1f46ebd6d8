/*
 * Shows a reminder before a car is returned. The order id from the orders_id extra is kept so the
 * confirm button can hand it on to ReturnCarActivity. The cancel button and the toolbar back
 * button just close the screen.
 */
package com.brirotra.ofo.activity.returncar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityReturnTipBinding;

public class ReturnTipActivity extends BaseActivity<ActivityReturnTipBinding> implements View.OnClickListener {

    private String orders_id;

    public static void startAct(Activity context, String orders_id) {
        Intent intent = new Intent(context, ReturnTipActivity.class);
        intent.putExtra("orders_id", orders_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_return_tip;
    }

    @Override
    protected void initUI() {
        // The base initUI runs first, so any setup it does happens before the click handlers are
        // attached.
        super.initUI();
        orders_id = getIntent().getStringExtra("orders_id");
        mToolbarBinding.title.setText("温馨提示");
        mLayoutBinding.btnCancelReturnCar.setOnClickListener(this);
        mLayoutBinding.btnConfirmReturnCar.setOnClickListener(this);
        mToolbarBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_return_car:
                finish();
                break;
            case R.id.btn_confirm_return_car:
                ReturnCarActivity.startAct(this, orders_id);
                // Finishing after starting the return screen takes this tip off the back stack, so
                // backing out of the return screen skips it.
                finish();
                break;

        }
    }
}
