/*
 * Collects a payment password twice on a PswInputView and, when both entries match, posts it to
 * the change-password endpoint. Unless the intent extra "isForget" is true, initUI first asks the
 * server whether a password already exists. If it does, the screen switches to modify mode, marks
 * the input view as already set, and shows a toolbar action that opens ForgetPasswordActivity. The
 * input callback uses isFirst and pwd1 to alternate between the first entry and the confirming
 * entry. After a successful save, when launched with "isOrderPay", it notifies the presenters
 * registered for the order-pay and relay-promise screens before finishing.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayPromiseActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.library.model.impl.DataModel;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPaypwdBinding;
import com.brirotra.ofo.view.PswInputView;

public class PayPwdActivity extends BaseOldActivity<ActivityPaypwdBinding> {

    private String Pwd2;
    /**
     * True while waiting for the first entry. The callback sets it to false after the first entry
     * and back to true after every second entry, matched or not, so a mismatch restarts from the
     * first entry.
     */
    private boolean isFirst = true;
    private String pwd1;
    /**
     * Set only by checkPwd when the server reports an existing password. On a mismatch it decides
     * which prompt text is restored: the "set new" wording or the "enter new" wording.
     */
    private boolean isModify = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_paypwd;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The forgotten-password flow skips the existence check, so isModify stays false and the
        // toolbar menu gets no action.
        if(!getIntent().getBooleanExtra("isForget",false)){
            checkPwd();
            mToolbarBinding.title.setText("设置支付密码");
        }else{
            mToolbarBinding.title.setText("找回支付密码");
        }
        mLayoutBinding.pwdEdit.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                if(isFirst){
                    isFirst = false;
                    pwd1 = result;
                    mLayoutBinding.tvLable.setText("请再次输入以确认");
                }else{
                    // pwd1 is never null here, because this branch is reached only after the first
                    // entry has stored it.
                    if(pwd1.equals(result)){
                        settingHttp(result);
                    }else{
                        if(!isModify){
                            mLayoutBinding.tvLable.setText("请设置新支付密码，用于支付验证");
                        }else{
                            mLayoutBinding.tvLable.setText("请输入新支付密码，用于支付验证");
                        }
                        ToastUtil.toast("二次密码不一致");
                    }
                    isFirst = true;
                }
                // Runs after both the first and the second entry, so the view is empty for
                // whatever is typed next.
                mLayoutBinding.pwdEdit.clearResult();
            }
        });
    }

    private void checkPwd() {
        ClientHelper.with(this).url("https://api.carrental.example/v1/MemberCapitals/PasswordExists").setJsonrequest(true).isPost(true)
                .isLoading(true).isPrompt(3).clazz(DataModel.class).request(new OnSuccess<DataModel>() {
            @Override
            public void call(DataModel model) {
                // Both conditions must hold: code 1 and data equal to the string "1". Any other
                // response leaves the screen in plain setup mode.
                if(model.getCode()==1&&"1".equals(model.getData())){
                    isModify = true;
                    mLayoutBinding.pwdEdit.alreadySetting();
                    mToolbarBinding.menu.setText("修改");
                    mToolbarBinding.menu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(),ForgetPasswordActivity.class);
                            intent.putExtra("modify",true);
                            startActivity(intent);
                            // Finishing here means that leaving the forgot-password screen does
                            // not land back on this one.
                            finish();
                        }
                    });
                }
            }
        });
    }

    private void settingHttp(String result) {

        ClientHelper.with(this).url("https://api.carrental.example/v1/MemberCapitals/ChangePassword").setJsonrequest(true).isPost(true)
                .isLoading(true).isPrompt(3).setParameter("password",result)
                .clazz(DataModel.class).request(new OnSuccess<DataModel>() {
            @Override
            public void call(DataModel model) {
                // Any other code leaves the screen open; the callback has already reset isFirst,
                // so the user starts over with the first entry.
                if(model.getCode()==1){
                    ToastUtil.toast("设置成功！");
                    if(getIntent().getBooleanExtra("isOrderPay",false)){
                        Presenter presenter = PresenterManager.key(OrderPayActivity.class);
                        Presenter presenter1 = PresenterManager.key(RelayPromiseActivity.class);
                        // Each presenter is looked up by its screen class and is null when that
                        // screen has none registered. Both presenters receive the same onDo
                        // argument.
                        if(presenter1!=null){
                            presenter1.onDo(30);
                        }
                        if(presenter!=null){
                            presenter.onDo(30);
                        }
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
