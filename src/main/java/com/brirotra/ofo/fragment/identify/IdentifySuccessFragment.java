/*
 * Shows the outcome of identity authentication. Once the layout is set up, initData posts the
 * current member id to the identity-authentication endpoint with a loading indicator and parses
 * the reply as IdentifySuccessModel.
 */
package com.brirotra.ofo.fragment.identify;

import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentIdentifyOkBinding;
import com.brirotra.ofo.model.login.IdentifySuccessModel;
import com.brirotra.ofo.model.login.UserModel;

public class IdentifySuccessFragment extends BaseFragment<FragmentIdentifyOkBinding> {


	@Override
	protected int getLayoutID() {
		return R.layout.fragment_identify_ok;
	}

	@Override
	protected void initData() {
		ClientHelper.with(this)
				.url("https://api.example/admin.php/Interface/identityAuthentication")
				.isPost(true)
				.isLoading(true)
				.isPrompt(3)
				.setParameter("member_id", UserModel.getMember_id())
				.clazz(IdentifySuccessModel.class)
				.request(new OnSuccess<IdentifySuccessModel>() {
					@Override
					public void call(IdentifySuccessModel model) {
						// Only a reply reporting success binds its data into the layout; otherwise
						// the binding's model stays unset.
						if (model.isOk()) ((FragmentIdentifyOkBinding) mLayoutBinding).setModel(model.getData());
					}
				});
	}
}
