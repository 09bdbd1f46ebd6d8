/*
 * Shows why an identity check failed. In initUI it sets the next button to send an action code to
 * the presenter registered for IdentifyActivity. It then fetches the authentication record with a
 * GET and writes the server's audit remark into reason. When the remark is empty, it writes a
 * fixed message instead.
 */
package com.brirotra.hysharecar.root.root.person.identify;

import android.text.TextUtils;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentErrorIdentifyBinding;
import com.brirotra.ofo.model.login.IdentifySuccessModel;

public class IdentifyErrorFragment extends BaseFragment<FragmentErrorIdentifyBinding> {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_error_identify;
    }

    @Override
    protected void initUI() {
        mLayoutBinding.next.setOnClickListener((v) -> PresenterManager.key(IdentifyActivity.class).onDo(35));
        /**
         * 获取认证信息
         */
        ClientHelper.with(this)
                .url(ShareCarURLConstant.identityAuthentication)
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(IdentifySuccessModel.class)
                .request(new OnSuccess<IdentifySuccessModel>() {
                    @Override
                    public void call(IdentifySuccessModel data) {
                        // Any code other than 1 sets no text, so reason keeps whatever the layout
                        // defines.
                        if (data.getCode() == 1) {
                            // TextUtils.isEmpty counts both null and "" as empty, so a missing
                            // remark also gets the fixed fallback text.
                            if (!TextUtils.isEmpty(data.getData().getAudit_remark())) {
                                mLayoutBinding.reason.setText("失败原因：" + data.getData().getAudit_remark());
                            } else {
                                mLayoutBinding.reason.setText("失败原因：您提交的信息资料不完整或不清晰，请重新认证，感谢您的支持！");
                            }
                        }
                    }
                });
    }
}
