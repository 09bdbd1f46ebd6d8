/*
 * When its UI is set up, this screen wires the next button to the IdentifyActivity presenter and
 * sends a POST asking why the current member's identification was rejected. A successful reply
 * fills the reason label with the server text, or with a fixed message when that text is empty.
 */
package com.brirotra.ofo.fragment.identify;

import android.text.TextUtils;

import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.login.IdentifyActivity;
import com.brirotra.ofo.databinding.FragmentErrorIdentifyBinding;
import com.brirotra.ofo.model.IdenErrModel;
import com.brirotra.ofo.model.login.UserModel;

public class IdentifyErrorFragment extends BaseFragment<FragmentErrorIdentifyBinding> {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_error_identify;
    }

    @Override
    protected void initUI() {
        // Tapping next passes the number 19 to the presenter looked up by the IdentifyActivity
        // class.
        mLayoutBinding.next.setOnClickListener(view -> PresenterManager.key(IdentifyActivity.class).onDo(19));
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/Spider_man")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(IdenErrModel.class)
                .request(new OnSuccess<IdenErrModel>() {
                    @Override
                    public void call(IdenErrModel iden) {
                        // If isOk is false, the reason label keeps whatever the layout already
                        // showed. TextUtils.isEmpty treats null and an empty string alike, and
                        // both select the fixed fallback message.
                        if (iden.isOk()) {
                            if (!TextUtils.isEmpty(iden.getData()))
                                mLayoutBinding.reason.setText(iden.getData());
                            else mLayoutBinding.reason.setText("您提交的信息资料不完整或不清晰，请重新认证，感谢您的支持！");
                        }
                    }
                });
    }
}
