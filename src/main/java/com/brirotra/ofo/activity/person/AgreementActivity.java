/*
 * Shows the registration agreement as read-only HTML fetched from the server when the screen
 * loads. It is opened through startActivity, which needs a LoginActivity and starts this screen
 * for a result.
 */
package com.brirotra.ofo.activity.person;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.login.LoginActivity;
import com.brirotra.ofo.databinding.ActivityAgreementBinding;
import com.brirotra.ofo.model.login.AgreementModel;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_agreement;
    }

    public static void startActivity(LoginActivity activity) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        // The result goes back to the LoginActivity under request code 200.
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("用户注册协议");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        WebSettings settings = mLayoutBinding.content.getSettings();
        // Wide viewport plus overview mode zoom the page out so it fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Plain GET with no parameters; loading and prompt handling are left to ClientHelper's
        // options.
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/register")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(AgreementModel.class)
                .request(new OnSuccess<AgreementModel>() {
                    @Override
                    public void call(AgreementModel agreementModel) {

                        // The content is set first, then input is turned off so the agreement
                        // cannot be edited.
                        mLayoutBinding.content.setHtml(agreementModel.getData().getContent());
                        mLayoutBinding.content.setInputEnabled(false);
                    }
                });
    }
}
