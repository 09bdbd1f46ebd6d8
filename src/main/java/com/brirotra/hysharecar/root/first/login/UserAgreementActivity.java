/*
 * Shows the user agreement screen: the base activity inflates the layout returned by getLayoutID,
 * and initData sets the toolbar title and loads the agreement page into the layout's web view.
 */
package com.brirotra.hysharecar.root.first.login;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityUserAgreementBinding;

public class UserAgreementActivity extends BaseOldActivity<ActivityUserAgreementBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbarBinding.title.setText("用户协议");
        mLayoutBinding.webview.loadUrl(ShareCarURLConstant.UserProtocol);
    }
}
