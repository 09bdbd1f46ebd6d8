/*
 * Shows the phone-number operation screen with its toolbar title and divider. Its commit handler
 * has an empty body, so tapping it changes nothing.
 */
package com.brirotra.ofo.activity.person.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPhoneEditOperationBinding;

public class PhoneEditOperationActivity extends BaseActivity<ActivityPhoneEditOperationBinding> {

    /**
     * Started with a plain startActivity call, so no result goes back to the previous screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PhoneEditOperationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_edit_operation;
    }

    @Override
    protected void init() {
        mToolbarBinding.title.setText("手机号");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    public void commit(View v) {

    }
}
