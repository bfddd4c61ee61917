package com.raldevel.fakecall.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;

import unnamed.BrowserWebViewClient;
import unnamed.FakeCallUtils;
import unnamed.WebBrowserCloseListener;

public class WebBrowserActivity extends Activity {

    public ImageButton backButton;
    public ImageButton closeButton;
    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361827);
        backButton = (ImageButton) this.findViewById(2131230776);
        closeButton = (ImageButton) this.findViewById(2131230877);
        titleView = (TextView) this.findViewById(2131231886);
        titleView.setText(2131624120);
        webView = (WebView) this.findViewById(2131231954);

        backButton.setOnClickListener(new WebBrowserCloseListener(this));
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(new WebBrowserCloseListener(this));

        String url = getIntent().getStringExtra("load_url");
        String title = getIntent().getStringExtra("title");

        if (TextUtils.isEmpty(url)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.getQueryParameter("load_url");
            }
            if (TextUtils.isEmpty(url)) {
                FakeCallUtils.showToast(this, 2131624374);
                FakeCallUtils.setTransparentStatusBar(this);
                return;
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.loadUrl(url);

        FakeCallUtils.setTransparentStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FCApplication.activityStack.remove(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
