/*
 * Shows a notice before a car return. Cancel or the toolbar back button closes it; confirm opens
 * ReturnCarActivity with the same order id and closes this page. It also closes itself when onDo
 * receives code 22, which ReturnCarActivity sends for an invalid order.
 */
package com.brirotra.hysharecar.root.root.order.returncar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityReturnTipBinding;

public class ReturnTipActivity extends BaseOldActivity<ActivityReturnTipBinding> implements View.OnClickListener {

    /**
     * Read from the launching intent in initUI so the confirm button can forward it.
     */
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
        super.initUI();

        orders_id = getIntent().getStringExtra("orders_id");

        mToolbarBinding.title.setText("温馨提示");
        ((ActivityReturnTipBinding) mLayoutBinding).btnCancelReturnCar.setOnClickListener(this);
        ((ActivityReturnTipBinding) mLayoutBinding).btnConfirmReturnCar.setOnClickListener(this);
        mToolbarBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnTipActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_return_car:
                ReturnTipActivity.this.finish();
                break;
            case R.id.btn_confirm_return_car:
                // Passes the id on unchanged; a missing extra is forwarded as null.
                ReturnCarActivity.startAct(this, orders_id);
                ReturnTipActivity.this.finish();
                break;
        }
    }

    @Override
    public void onDo(int code, Object... data) {
        // Base handling runs first, and only code 22 adds behaviour here.
        super.onDo(code, data);
        switch (code) {
            case 22:
                // 订单失效时关闭
                finish();
                break;
        }
    }
}
