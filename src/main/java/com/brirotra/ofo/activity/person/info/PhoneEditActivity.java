/*
 * Shows the phone-number screen, hides the soft keyboard automatically, and moves to the phone
 * edit operation screen when commit is tapped.
 */
package com.brirotra.ofo.activity.person.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPhoneEditBinding;

public class PhoneEditActivity extends BaseActivity<ActivityPhoneEditBinding> {

    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PhoneEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_edit;
    }

    @Override
    protected void init() {
        mToolbarBinding.title.setText("手机号");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        autoHideSoftBoard();
    }

    /**
     * Every tap opens a new operation screen on top of this one.
     */
    public void commit(View v) {
        PhoneEditOperationActivity.startActivity(this);
    }
}
