/*
 * Shows the referral reward screen: it loads the user's referral link and reward amount, renders
 * the amount as styled integer and decimal parts, and shares the link to WeChat friends or
 * Moments. initData fills mUrl and the price views, and onClick reads mUrl when sharing. A loading
 * view is raised on the first tap and lowered in onResume when the activity comes back to the
 * front.
 */
package com.brirotra.ofo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityRewardBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.reward.RewardModel;
import com.brirotra.ofo.util.ShareUtils;
import com.brirotra.ofo.util.StringUtil;

import java.text.DecimalFormat;

public class RewardActivity extends BaseActivity<ActivityRewardBinding> implements View.OnClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_reward;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("推荐有奖");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // The layout's click handlers call back into this activity through the binding's listener
        // variable.
        mLayoutBinding.setListener(this);
    }

    /**
     * Stops the loading view being shown twice, and lets onResume hide it only when a tap showed
     * it.
     */
    private boolean mIsLoadingShowed = false;

    @Override
    public void onClick(View view) {
        if (!mIsLoadingShowed) {
            showLoading();
            mIsLoadingShowed = true;
        }
        // The share runs 500 ms after the tap, posted on the view's message queue, after the
        // loading view has been shown.
        view.postDelayed(() -> {
            switch (view.getId()) {
                case R.id.friend:
                    // Until initData's reply arrives mUrl is still empty, so an early tap shares
                    // an empty link.
                    ShareUtils.share(0, Wechat.NAME,
                            "共享汽车", "https://api.example/Public/admin/image/108.png", "", mUrl);
                    break;
                // The Moments share uses index 1 and a single space as text, where the friends
                // share uses index 0 and empty text.
                case R.id.friends:
                    ShareUtils.share(1, WechatMoments.NAME,
                            "共享汽车", "https://api.example/Public/admin/image/108.png", " ", mUrl);
                    break;
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsLoadingShowed) {
            hideLoading();
            mIsLoadingShowed = false;
        }
    }

    /**
     * Referral link from the server; starts empty and is replaced only by an ok reply.
     */
    private String mUrl = "";
    private String mPrice;

    @Override
    protected void initData() {
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/recommend_prize")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(RewardModel.class)
                .request(new OnSuccess<RewardModel>() {
                    @Override
                    public void call(RewardModel rewardModel) {
                        if (rewardModel.isOk()) {
                            mUrl = rewardModel.getData().getUrl();
                            DecimalFormat format = new DecimalFormat("#.00");
                            // The "#.00" pattern always gives two decimals, e.g. "12.5" becomes
                            // "12.50". A price that is not a number makes Float.valueOf throw.
                            String formatStr = format.format(Float.valueOf(rewardModel.getData().getPrice()));

                            // A value below 1 has no integer digit, e.g. 0.5 formats as ".50", so
                            // the dot is at index 0 and the price and detail texts are left
                            // unchanged.
                            if (formatStr.indexOf(".") > 0) {
                                // "12.50" splits into "12" and "50"; the parts get different
                                // styles, and the dot is put back in front of the decimal part.
                                String[] temp = formatStr.split("\\.");
                                SpannableStringBuilder builder = new SpannableStringBuilder()
                                        .append(StringUtil.format(RewardActivity.this, temp[0], R.style.reward_text1))
                                        .append(StringUtil.format(RewardActivity.this, "." + temp[1], R.style.reward_text2));
                                mLayoutBinding.price.setText(builder.subSequence(0, builder.length()));

                                // The same two parts sit inside the sentence with their own
                                // styles, reward_text3 and reward_text4.
                                SpannableStringBuilder textBuilder = new SpannableStringBuilder("您将获得")
                                        .append(StringUtil.format(RewardActivity.this, temp[0], R.style.reward_text3))
                                        .append(StringUtil.format(RewardActivity.this, "." + temp[1], R.style.reward_text4))
                                        .append("元优惠券奖励");
                                mLayoutBinding.detail.setText(textBuilder.subSequence(0, textBuilder.length()));

                                mPrice = rewardModel.getData().getPrice();
                            }

                            // The content becomes visible for any ok reply, even when the price
                            // texts were skipped above.
                            mLayoutBinding.layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
