/*
 * Opens the screen for unlocking a vehicle by code, with a white root background and its own
 * title; startAct launches it with no extras.
 */
package com.brirotra.ofo.activity.book_car;

import android.content.Context;
import android.content.Intent;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;

public class UnlockCarWithCodeActivity extends BaseActivity {

    public static void startAct(Context context) {
        Intent intent = new Intent(context, UnlockCarWithCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_unlock_car_with_code;
    }

    @Override
    protected void initUI() {
        // Runs the base class setup before the background and title are set.
        super.initUI();
        mLayoutBinding.getRoot().setBackgroundResource(R.color.white);
        mToolbarBinding.title.setText("编号解锁");
    }
}
