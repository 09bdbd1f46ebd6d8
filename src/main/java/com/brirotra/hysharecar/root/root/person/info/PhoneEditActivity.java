/*
 * Shows the first phone-number screen: init sets the toolbar title, shows the toolbar divider and
 * enables soft-keyboard auto-hiding, and commit moves on to PhoneEditOperationActivity.
 */
package com.brirotra.hysharecar.root.root.person.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPhoneEditBinding;

public class PhoneEditActivity extends BaseOldActivity<ActivityPhoneEditBinding> {
    
    /**
     * Static launcher so callers need only a Context to open this screen.
     */
    public static void startActivity(Context context){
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
     * The View parameter is there only to fit the click-handler signature and is not read; this
     * screen stays under the new one.
     */
    public void commit(View view){
        PhoneEditOperationActivity.startActivity(this);
    }
}
