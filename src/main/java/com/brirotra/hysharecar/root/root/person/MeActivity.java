/*
 * Shows the signed-in user's personal page: a toolbar without a back arrow, profile fields read
 * from UserModel, and a set of entries that each open another screen. initUI registers this
 * activity as the one click listener for every entry, and onClick routes by view id. Web pages
 * receive a nested Bundle under the key "bundle" holding "url", "title" and sometimes "menu".
 * Every onResume redraws the name, phone, header and verification badges from UserModel, then
 * fetches the member's record from the server to fill the credit score and the order and violation
 * labels.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.hysharecar.root.root.person.order.OrderListActivity;
import com.brirotra.hysharecar.root.root.person.settting.AccidentActivity;
import com.brirotra.hysharecar.root.root.person.settting.SettingActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityMeBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;

/**
 * 我的界面
 */
public class MeActivity extends BaseOldActivity<ActivityMeBinding> implements View.OnClickListener {

    /**
     * Launches with the caller's context and no extras; this activity reads nothing from its
     * intent.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, MeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_me;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The back arrow is hidden below, so this right toolbar image, which finishes the activity
        // in onClick, is the page's own exit control.
        mToolbarBinding.rightImg.setVisibility(View.VISIBLE);
        mToolbarBinding.rightImg.setOnClickListener(this);
        mToolbarBinding.title.setText("我的");
        mToolbarBinding.back.setVisibility(View.GONE);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        //功能界面
        mLayoutBinding.gotoMyMoney.setOnClickListener(this);
        mLayoutBinding.ivMeActivity.setOnClickListener(this);
        mLayoutBinding.ivMeOrder.setOnClickListener(this);
        mLayoutBinding.ivMeRecomond.setOnClickListener(this);
        mLayoutBinding.ivMeSetting.setOnClickListener(this);
        mLayoutBinding.ivMeWeizhang.setOnClickListener(this);
        mLayoutBinding.ivMeHeader.setOnClickListener(this);
        mLayoutBinding.ivMeServicer.setOnClickListener(this);
        mLayoutBinding.ivJoinMe.setOnClickListener(this);
        mLayoutBinding.ivMeZhaoshi.setOnClickListener(this);
        // The header image and the surrounding info block both open the same profile screen in
        // onClick.
        mLayoutBinding.meInfoRoot.setOnClickListener(this);
        mLayoutBinding.creditScore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id registered in initUI has a case here; any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.credit_score:
                Intent creditScore = new Intent(this, CreditScoreActivity.class);
                startActivity(creditScore);
                break;
            case R.id.gotoMyMoney://我的钱包
                WalletActivity.startActivity(v.getContext());
                break;
            case R.id.iv_join_me://车主招募
                // Entry is allowed only when UserModel's identity string equals "已认证" exactly; any
                // other value shows a toast and opens nothing.
                if (UserModel.getIdentify().equals("已认证")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://api.carshare.example/v1/PersonalPartners/Introduce");
                    bundle.putString("title", "车主招募");
                    bundle.putString("menu", "招募要求");
                    // The arguments travel inside the nested Bundle stored under "bundle", not as
                    // top-level extras; only this entry and the recommendation entry also pass a
                    // "menu" string.
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.toast("你还未进行实名认证，认证后才可进入车主招募");
                }
                break;
            case R.id.iv_me_activity://活动中心
                Intent intent3 = new Intent(this, WebViewActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", ShareCarURLConstant.Activity);
                bundle3.putString("title", "活动中心");
                intent3.putExtra("bundle", bundle3);
                startActivity(intent3);
                break;
            case R.id.iv_me_header://个人中心
            case R.id.meInfoRoot:
                PersonInfoActivity.startActivity(this);
                break;
            case R.id.iv_me_order://我的订单
                //跳转至订单
                OrderListActivity.startActivity(v.getContext());
                break;
            case R.id.iv_me_recomond://我的推荐
                Intent intent1 = new Intent(this, WebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", ShareCarURLConstant.Recommend);
                bundle1.putString("title", "推荐有奖");
                bundle1.putString("menu", "分享");
                intent1.putExtra("bundle", bundle1);
                startActivity(intent1);
                break;
            case R.id.iv_me_servicer://我的客服
                // Unlike the other web entries, customer service opens GuideActivity, but it gets
                // the same nested "bundle" with url and title.
                Intent intent2 = new Intent(this, GuideActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url"
                        , ShareCarURLConstant.MyCustomer);
                bundle2.putString("title", "我的客服");
                intent2.putExtra("bundle", bundle2);
                startActivity(intent2);
                break;
            case R.id.iv_me_setting://系统设置
                SettingActivity.startActivity(v.getContext());
                break;
            case R.id.iv_me_weizhang://我的违章
                FoulActivity.startActivity(v.getContext());
                break;
            case R.id.iv_me_zhaoshi://事故报警
                Intent intent = new Intent(this, AccidentActivity.class);
                startActivity(intent);
                break;
            case R.id.right_img:
                finish();
                break;
        }
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            // Code 6 closes the page; every other code is ignored, and the base implementation is
            // not called.
            case 6:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so edits made on the profile or settings screens
        // show up without a restart; these fields come from the locally held UserModel, before the
        // network refresh below.
        mLayoutBinding.ivMeHeader.setHeader(UserModel.getHeader());
        mLayoutBinding.tvMeName.setText(UserModel.getName());
        mLayoutBinding.tvMePhone.setText(UserModel.getPhone());
        checkIdentifyState();
        requestPersonInfo();
    }

    private void requestPersonInfo() {
        // GET request with the current member id appended to the path, showing a loading indicator
        // while it runs.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/Users/" + UserModel.getMember_id())
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .clazz(PersonInfoModel.class)
                .request(new OnSuccess<PersonInfoModel>() {
                    @Override
                    public void call(PersonInfoModel model) {
                        // Only code 1 updates anything; any other reply leaves the previous credit
                        // text and labels in place.
                        if (model.getCode() == 1) {
                            // save() is called on the returned data before the views are updated
                            // from it.
                            model.getData().save();
                            mLayoutBinding.creditScore.setText("信用分：" + model.getData().getCredit_point());
                            // The order label shows only when order_state is the string "8";
                            // because the literal is the receiver, a null state simply hides the
                            // label.
                            if ("8".equals(model.getData().getOrder_state())) {
                                mLayoutBinding.ivMeOrder.setLabelVisiable(View.VISIBLE);
                            } else {
                                mLayoutBinding.ivMeOrder.setLabelVisiable(View.GONE);
                            }
                            // The violation label follows the boolean flag directly: shown when
                            // true, hidden when false.
                            if (model.getData().getIs_traffic_violation()) {
                                mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.VISIBLE);
                            } else {
                                mLayoutBinding.ivMeWeizhang.setLabelVisiable(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Both badges are set in both branches on each call, so a status that turns false switches its
     * badge back to the off drawable.
     */
    private void checkIdentifyState() {
        if (UserModel.isIdentified()) {
            mLayoutBinding.imgvUserIdentify.setBackgroundResource(R.drawable.real_name_on);
        } else {
            mLayoutBinding.imgvUserIdentify.setBackgroundResource(R.drawable.real_name_off);
        }
        if (UserModel.isZhiMaIdentify()) {
            mLayoutBinding.imgvZhimaInentify.setBackgroundResource(R.drawable.credit_on);
        } else {
            mLayoutBinding.imgvZhimaInentify.setBackgroundResource(R.drawable.credit_off);
        }
    }
}
