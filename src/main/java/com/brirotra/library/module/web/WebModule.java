/*
 * Sets up a WebView for cached, JavaScript-enabled browsing and ties its page lifecycle to a
 * Presenter's loading indicator. with must be called before start, since start uses the view it
 * stores. A load error hides the WebView behind an inflated empty-state layout. onDestroy drops
 * the presenter, so the client's null checks stop further loading calls.
 */
package com.brirotra.library.module.web;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirotra.library.R;
import com.brirotra.library.databinding.LayoutEmptyBinding;
import com.brirotra.library.model.impl.EmptyModelBase;
import com.brirotra.library.presenter.Presenter;

public class WebModule {

    private WebView mWebView;
    private Presenter mPresenter;

    public void with(Presenter presenter, WebView webView) {
        mPresenter = presenter;
        mWebView = webView;

        WebSettings webSettings = mWebView.getSettings();
        // Serves cached copies even when expired, going to the network only when no copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(webView.getContext().getExternalCacheDir().getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            // Pairs showLoading with hideLoading: a link handled in shouldOverrideUrlLoading
            // followed by onPageStarted shows the indicator once, and one finish hides it.
            private boolean isLoading;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isLoading && mPresenter != null) {
                    mPresenter.showLoading();
                    isLoading = true;
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isLoading && mPresenter != null) {
                    mPresenter.hideLoading();
                    isLoading = false;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older error callback taking an int code, description and failing URL.
                setEmpty();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isLoading && mPresenter != null) {
                    mPresenter.showLoading();
                    isLoading = true;
                }
                // Loads every link in this same view; returning true stops the WebView from
                // handling the URL again.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void start(String url) {
        mWebView.loadUrl(url);
    }

    public void onDestroy() {
        mPresenter = null;
    }

    private void setEmpty() {
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        // Passing true attaches the inflated layout to the WebView's parent, so it appears beside
        // the view being hidden.
        LayoutEmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_empty, parent, true);
        binding.setModel(new EmptyModelBase("暂无数据"));
        mWebView.setVisibility(View.GONE);
    }
}
