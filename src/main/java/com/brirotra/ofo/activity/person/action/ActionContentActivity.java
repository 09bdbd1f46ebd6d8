/*
 * Shows one activity's content and lets the user share a recommendation link to WeChat.
 * startActivity puts the activity id in the intent, and initData reads it back and posts it with
 * the member id. On an ok reply, initData renders the returned HTML read-only and replaces the
 * toolbar title. Both share buttons route to onClick, which first requests a RewardModel and only
 * then shares the URL from that reply, picking friend chat or moments by the clicked view.
 */
package com.brirotra.ofo.activity.person.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityActivityContentBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.guide.GuideContentModel;
import com.brirotra.ofo.model.person.reward.RewardModel;
import com.brirotra.ofo.util.ShareUtils;

public class ActionContentActivity extends BaseActivity<ActivityActivityContentBinding> implements View.OnClickListener {

    /**
     * The id is stored under the "id" extra, which initData reads back for the content request.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ActionContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_activity_content;
    }

    @Override
    protected void initUI() {
        // This title shows only until an ok content reply arrives; the callback then replaces it
        // with the server's title.
        mToolbarBinding.title.setText("活动中心");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // A wide viewport with overview mode lets the page lay out at full width and zoom out to
        // fit the screen.
        WebSettings webSettings = mLayoutBinding.content.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/activity_content_api")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(GuideContentModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("id", getIntent().getStringExtra("id"))
                .request(new OnSuccess<GuideContentModel>() {
                    @Override
                    public void call(GuideContentModel model) {
                        // A reply that is not ok changes nothing, so the view and the placeholder
                        // title stay as they were.
                        if (model.isOk()) {
                            mLayoutBinding.content.setHtml(model.getData().getContent());
                            // Input is disabled after the HTML is set, so the loaded content stays
                            // read-only.
                            mLayoutBinding.content.setInputEnabled(false);
                            mToolbarBinding.title.setText(model.getData().getTitle());
                        }
                    }
                });

        mLayoutBinding.friend.setOnClickListener(this);
        mLayoutBinding.friends.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/recommend_prize")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(RewardModel.class)
                .request(new OnSuccess<RewardModel>() {
                    @Override
                    public void call(RewardModel model) {
                        if (model.isOk()) {
                            model.getData().getPrice();

                            // Any view other than friend or friends gets no share.
                            switch (v.getId()) {
                                case R.id.friend:
                                    // The first argument and the platform name pick the share
                                    // target (0 with friend chat, 1 with moments below). The link
                                    // comes from the reward reply, so a share happens only after
                                    // that request returns ok.
                                    ShareUtils.share(0, Wechat.NAME, "共享汽车", "https://carshare.example/Public/admin/image/108.png", "", model.getData().getUrl());
                                    break;
                                case R.id.friends:
                                    ShareUtils.share(1, WechatMoments.NAME, "共享汽车", "https://carshare.example/Public/admin/image/108.png", " ", model.getData().getUrl());
                                    break;
                            }
                        }
                    }
                });
    }

}
