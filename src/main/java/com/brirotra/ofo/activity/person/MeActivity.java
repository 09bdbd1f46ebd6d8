/*
 * Shows the personal menu with the user's avatar, name and phone, and sends each menu tap to its
 * own screen. initUI makes the activity the click listener for the back button and ten menu views,
 * onClick picks the target by view id, and onResume reloads the profile fields from UserModel each
 * time the screen comes to the front.
 */
package com.brirotra.ofo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.person.action.ActionActivity;
import com.brirotra.ofo.activity.person.guide.GuideActivity;
import com.brirotra.ofo.activity.person.info.PersonInfoActivity;
import com.brirotra.ofo.activity.person.order.OrderListActivity;
import com.brirotra.ofo.activity.person.settting.SettingActivity;
import com.brirotra.ofo.databinding.ActivityMeBinding;
import com.brirotra.ofo.model.login.UserModel;

public class MeActivity extends BaseActivity<ActivityMeBinding> implements View.OnClickListener {
    @Override
    public int getLayoutID() {
        return R.layout.activity_me;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, MeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("我的");
        // Each view registered here needs a matching case in onClick, or its taps do nothing.
        mToolbarBinding.back.setOnClickListener(this);
        mLayoutBinding.ivMeMoney.setOnClickListener(this);
        mLayoutBinding.ivMeAbout.setOnClickListener(this);
        mLayoutBinding.ivMeActivity.setOnClickListener(this);
        mLayoutBinding.ivMeOrder.setOnClickListener(this);
        mLayoutBinding.ivMeRecomond.setOnClickListener(this);
        mLayoutBinding.ivMeSetting.setOnClickListener(this);
        mLayoutBinding.ivMeUseGuide.setOnClickListener(this);
        mLayoutBinding.ivMeWeizhang.setOnClickListener(this);
        mLayoutBinding.ivMeHeader.setOnClickListener(this);
        mLayoutBinding.ivMeExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are matched one to one; a view whose id is not listed is ignored. The header case
        // passes the activity itself, the other screens get the view's context.
        switch (view.getId()) {
            case R.id.iv_me_header:
                PersonInfoActivity.startActivity(this);
                break;
            case R.id.iv_me_setting:
                SettingActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_money:
                WalletActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_order:
                OrderListActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_weizhang:
                FoulActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_use_guide:
                GuideActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_activity:
                ActionActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_recomond:
                RewardActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_about:
                AboutActivity.startActivity(view.getContext());
                break;
            case R.id.iv_me_exit:
                // Logging out is left entirely to UserModel.quiet with this activity as context.
                exitLogin();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void exitLogin() {
        UserModel.quiet(this);
    }


    @Override
    protected void onResume() {
        // Reading the profile here rather than in initUI means changes to the stored profile made
        // while another screen was open show up on return.
        super.onResume();
        mLayoutBinding.ivMeHeader.setHeader(UserModel.getHeader());
        mLayoutBinding.tvMeName.setText(UserModel.getName());
        mLayoutBinding.tvMePhone.setText(UserModel.getPhone());

    }
}
