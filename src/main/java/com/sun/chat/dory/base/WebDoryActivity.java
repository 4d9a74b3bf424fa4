/*
 * Shows a web page in a full-screen activity with a title bar and a loading bar. Callers open it
 * through webLaunchDory, which puts the title, an optional subtitle and the address into the
 * intent. onCreate reads them back, fills the header and hands the address to initWebDory, which
 * configures the WebView and loads the page. The back action walks through the page history before
 * it closes the screen, and onDestroy tears the WebView down.
 */
package com.sun.chat.dory.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.land.chat.dory.R;
import com.sun.chat.dory.databinding.ActivityWebDoryBinding;

/**
 * 网页页面：协议、隐私政策、Banner链接、第三方支付页面
 */
public class WebDoryActivity extends BaseDoryActivity {

    public ActivityWebDoryBinding webDoryBinding;

    public static void webLaunchDory(String title, String url) {
        webLaunchDory(title, "", url);
    }

    /**
     * @param title      标题
     * @param shortTitle 副标题（如VIP赠送的call卡）
     * @param url        网页地址
     */
    public static void webLaunchDory(String title, String shortTitle, String url) {
        // The activity is started from the application context, so the new-task flag is required
        // for startActivity to succeed from a non-activity context.
        Intent intent = new Intent(ApplicationDory.contextDory, WebDoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shortTitle", shortTitle);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationDory.contextDory.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        webDoryBinding = (ActivityWebDoryBinding) mViewBinding;
        setStatusConstraintLayoutDory(this, webDoryBinding.viewTopStatusBar);
        webDoryBinding.textViewWeb.setText(getIntent().getStringExtra("title"));
        String shortTitle = getIntent().getStringExtra("shortTitle");
        // An empty subtitle, which the two-argument launcher passes, hides the subtitle view
        // completely.
        if (TextUtils.isEmpty(shortTitle)) {
            webDoryBinding.tvShortTitle.setVisibility(View.GONE);
        } else {
            webDoryBinding.tvShortTitle.setVisibility(View.VISIBLE);
            webDoryBinding.tvShortTitle.setText(shortTitle);
        }
        webDoryBinding.ivBackWeb.setOnClickListener(v -> onBackPressed());
        initWebDory(getIntent().getStringExtra("url"));
    }

    public final void initWebDory(String url) {
        WebSettings settings = webDoryBinding.web.getSettings();
        // JavaScript and DOM storage are enabled so script-driven pages can run; wide viewport
        // together with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内跳转仍在本页面打开
        webDoryBinding.web.setWebViewClient(new WebViewClient());
        webDoryBinding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webDoryBinding.barPageLoading.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again while the next page
                // loads.
                webDoryBinding.barPageLoading.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With a missing or empty address the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webDoryBinding.web.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webDoryBinding.web.canGoBack()) {
            webDoryBinding.web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, while the binding
        // is still in use.
        webDoryBinding.web.stopLoading();
        webDoryBinding.web.destroy();
        super.onDestroy();
    }
}
