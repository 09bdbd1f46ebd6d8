/*
 * Shows one guide article as read-only HTML, with two WeChat share buttons. startActivity passes a
 * title and an id. initUI puts the title in the toolbar and wires both buttons to onClick, and
 * initData posts the id with the member id and renders the returned content when the reply is ok.
 * Unlike the activity content page, the title here comes only from the intent, and sharing makes
 * no request first.
 */
package com.brirotra.ofo.activity.person.guide;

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
import com.brirotra.ofo.databinding.ActivityGuideContentBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.guide.GuideContentModel;
import com.brirotra.ofo.util.ShareUtils;

public class GuideContentActivity extends BaseActivity<ActivityGuideContentBinding> implements View.OnClickListener {

    /**
     * The title goes straight to the toolbar and the id is sent with the article content request;
     * both are read back from the intent under these keys.
     */
    public static void startActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, GuideContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_guide_content;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText(getIntent().getStringExtra("title"));
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        // The buttons do not depend on the content request, so they are wired here with the rest
        // of the view setup.
        mLayoutBinding.friend.setOnClickListener(this);
        mLayoutBinding.friends.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // These are the same settings as on the activity content page: the page lays out with a
        // wide viewport and zooms out to fit the screen width.
        WebSettings webSettings = mLayoutBinding.content.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/article_content_api")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(GuideContentModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("id", getIntent().getStringExtra("id"))
                .request(new OnSuccess<GuideContentModel>() {
                    @Override
                    public void call(GuideContentModel model) {
                        // A reply that is not ok leaves the view as it was; the toolbar title is
                        // never touched here because it came from the intent.
                        if (model.isOk()) {
                            mLayoutBinding.content.setHtml(model.getData().getContent());
                            mLayoutBinding.content.setInputEnabled(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored. The first argument, 0 or 1, together with the platform
        // name picks friend chat or moments.
        switch (v.getId()) {
            case R.id.friend:
                ShareUtils.share(0, Wechat.NAME, "共享汽车", "", "", "");
                break;
            case R.id.friends:
                ShareUtils.share(1, WechatMoments.NAME, "共享汽车", "", "", "");
                break;
        }
    }

}
