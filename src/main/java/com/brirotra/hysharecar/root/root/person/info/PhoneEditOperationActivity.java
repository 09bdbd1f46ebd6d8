/*
 * Second phone-number screen, reached from PhoneEditActivity.commit: init gives it the same
 * toolbar title and visible divider as the first screen, and its layout supplies the content.
 */
package com.brirotra.hysharecar.root.root.person.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPhoneEditOperationBinding;

public class PhoneEditOperationActivity extends BaseOldActivity<ActivityPhoneEditOperationBinding> {
    /**
     * Static launcher; PhoneEditActivity calls it with itself as the Context.
     */
    public static void startActivity(Context context){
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
    
    public void commit(View view){
        
    }
}
