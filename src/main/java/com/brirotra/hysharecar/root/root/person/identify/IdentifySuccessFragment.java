/*
 * Fetches the authentication record with a GET during initData and, when the response code is 1,
 * hands its data object to the layout binding, which fills the bound views from it.
 */
package com.brirotra.hysharecar.root.root.person.identify;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentIdentifyOkBinding;
import com.brirotra.ofo.model.login.IdentifySuccessModel;

public class IdentifySuccessFragment extends BaseFragment<FragmentIdentifyOkBinding> {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_identify_ok;
    }

    @Override
    protected void initData() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.identityAuthentication)
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(IdentifySuccessModel.class)
                .request(new OnSuccess<IdentifySuccessModel>() {
                    @Override
                    public void call(IdentifySuccessModel data) {
                        // On any other code the model is never set, so the bound views keep what
                        // the layout shows without a model.
                        if (data.getCode() == 1) {
                            mLayoutBinding.setModel(data.getData());
                        }
                    }
                });
    }
}
