/*
 * Sets the bar title and loads the page inside this screen's own WebView, with tv_ok hidden.
 */
package com.fb.bx.wukong.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fb.bx.wukong.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        tvOk.setVisibility(View.GONE);
        WebView webView = (WebView) findViewById(R.id.wb_agreement);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
