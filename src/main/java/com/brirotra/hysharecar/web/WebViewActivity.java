/*
 * Shows one web page in a WebView. init reads url, title and menu label from the "bundle" extra,
 * initUI sets up the toolbar and a WebView with JavaScript and DOM storage, and initData loads the
 * URL. http(s) links load in the same WebView, and the page's title fills the toolbar only when
 * none was passed. The menu label chooses what onMenu does: open the news screen, open a fixed
 * page in a new copy of this activity, or show a share sheet. Back first walks the WebView
 * history; after that, a paid-order launch shows the trip share dialog once before the activity
 * closes.
 */
package com.brirotra.hysharecar.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.manage.DialogManage;
import com.brirotra.hysharecar.root.root.news.NewsActivity;
import com.brirotra.hysharecar.utils.ShareUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityWebviewBinding;
import com.brirotra.ofo.model.login.UserModel;

/**
 * Shows one web page. Extra "bundle": url, title and an optional toolbar menu label, which decides
 * what the menu does (系统消息, 招募要求, 分享, 大转盘活动规则).
 * After an order is paid (extra payOrder with mileage, time, orderid, money) leaving the page
 * offers to share the trip.
 */
public class WebViewActivity extends BaseOldActivity<ActivityWebviewBinding> {

    private String mUrl;
    private String mTitle;
    private String mMenu;
    private boolean mShareOffered;

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // A missing bundle leaves url, title and menu null, so nothing loads and the toolbar title
        // stays empty.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUrl = bundle.getString("url");
            mTitle = bundle.getString("title");
            mMenu = bundle.getString("menu");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        mToolbarBinding.title.setText(mTitle == null ? "" : mTitle);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // The menu button shows only when a label was passed, so onMenu never runs with a null
        // label.
        if (!TextUtils.isEmpty(mMenu)) {
            mToolbarBinding.menu.setText(mMenu);
            mToolbarBinding.menu.setVisibility(View.VISIBLE);
            mToolbarBinding.menu.setOnClickListener(v -> onMenu());
        }
        mToolbarBinding.back.setOnClickListener(v -> onBackPressed());
        WebView webView = mLayoutBinding.webview;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView; returning false lets the WebView
                // handle any other scheme itself.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mLayoutBinding.progress.setProgress(newProgress);
                // The bar hides once loading reaches 100.
                mLayoutBinding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed in the bundle wins over the page's own.
                if (TextUtils.isEmpty(mTitle) && title != null) {
                    mToolbarBinding.title.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mUrl)) {
            mLayoutBinding.webview.loadUrl(mUrl);
        }
    }

    private void onMenu() {
        // Labels are matched exactly; any other label makes the button do nothing.
        switch (mMenu) {
            case "系统消息":
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case "招募要求":
                open(ShareCarURLConstant.Recruitment, "招募要求");
                break;
            case "大转盘活动规则":
                open(ShareCarURLConstant.LuckDrawRule, "大转盘活动规则");
                break;
            case "分享":
                sharePage();
                break;
        }
    }

    /**
     * Invites friends: the member's register page, to a WeChat chat or Moments.
     */
    private void sharePage() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        // The invite link is the share address plus the member id; the sheet's title falls back to
        // the app name.
        final String url = ShareCarURLConstant.shareUrl1 + UserModel.getMember_id();
        final String title = TextUtils.isEmpty(mTitle) ? getString(R.string.app_name) : mTitle;
        view.findViewById(R.id.share_wechat).setOnClickListener(v -> {
            // The first argument picks the target: 0 for the share_wechat button here, 1 for
            // share_friends below.
            ShareUtils.share(0, this, title, "1", "我在用" + getString(R.string.app_name) + "共享汽车，邀请你一起来用车。", url);
            dialog.dismiss();
        });
        view.findViewById(R.id.share_friends).setOnClickListener(v -> {
            ShareUtils.share(1, this, title, "1", "我在用" + getString(R.string.app_name) + "共享汽车，邀请你一起来用车。", url);
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The new copy gets no menu label, so it shows no menu button.
     */
    private void open(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        startActivity(new Intent(this, WebViewActivity.class).putExtra("bundle", bundle));
    }

    @Override
    public void onBackPressed() {
        // In-page history is used up before the activity is left.
        if (mLayoutBinding.webview.canGoBack()) {
            mLayoutBinding.webview.goBack();
            return;
        }
        Intent intent = getIntent();
        // mShareOffered shows the share dialog only on the first back press past the history; the
        // next one closes the page. money is a double extra turned into text, e.g. 12.5 becomes
        // "12.5".
        if (intent.getBooleanExtra("payOrder", false) && !mShareOffered) {
            mShareOffered = true;
            DialogManage.shareDialog(this, intent.getStringExtra("mileage"), intent.getStringExtra("time"),
                    intent.getStringExtra("orderid"), 1, String.valueOf(intent.getDoubleExtra("money", 0)));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the superclass finishes tearing the screen down.
        mLayoutBinding.webview.destroy();
        super.onDestroy();
    }
}
