/*
 * Shows a withdrawal-in-progress screen with its own back button in place of the hidden toolbar, a
 * link to DetailedActivity and a revoke action. Revoking posts to the deposit revoke endpoint with
 * no parameters and toasts the server's message.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.PersonTocashBinding;

public class ToCashActivity extends BaseOldActivity<PersonTocashBinding>{
    @Override
    public int getLayoutID() {
        return R.layout.person_tocash;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mLayoutBinding.back.setOnClickListener(view -> finish());
        //查看详情
        mLayoutBinding.detail.setOnClickListener(view -> DetailedActivity.startActivity(ToCashActivity.this));
        //撤销提现
        mLayoutBinding.revoke.setOnClickListener(view -> revoke());
    }

    //撤销提现
    private void revoke(){
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/Deposits/Revoke")
                .isPost(true)
                .isLoading(true)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // The message is shown for any reply code, and the screen stays open
                        // either way.
                        ToastUtil.toast(model.getMessage());
                    }
                });
    }
}
