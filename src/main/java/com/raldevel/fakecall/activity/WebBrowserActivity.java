/*
 * Shows one web page in a WebView under a title bar. The URL comes from the load_url extra or,
 * failing that, from the load_url query parameter of the intent data; with neither, a toast is
 * shown and nothing loads. Both title-bar buttons get a WebBrowserCloseListener. On destroy the
 * activity removes itself from FCApplication.activityStack, and each resume is reported to
 * MobclickAgent.
 */
package com.raldevel.fakecall.activity;

import com.raldevel.fakecall.R;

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
        setContentView(R.layout.activity_web_browser);
        backButton = this.findViewById(R.id.backToHome);
        closeButton = this.findViewById(R.id.feedback);
        titleView = this.findViewById(R.id.titlebarTitle);
        // Default title, replaced below by a non-empty title extra.
        titleView.setText(R.string.web_browser_title);
        webView = this.findViewById(R.id.web_view);

        backButton.setOnClickListener(new WebBrowserCloseListener(this));
        // INVISIBLE hides the button but keeps its layout space.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(new WebBrowserCloseListener(this));

        String url = getIntent().getStringExtra("load_url");
        String title = getIntent().getStringExtra("title");

        // getQueryParameter returns the decoded value, or null when there is no load_url
        // parameter, which the second emptiness check catches.
        if (TextUtils.isEmpty(url)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.getQueryParameter("load_url");
            }
            if (TextUtils.isEmpty(url)) {
                FakeCallUtils.showToast(this, R.string.web_browser_no_url);
                // The status bar is still styled on this early return, and the WebView stays
                // blank.
                FakeCallUtils.setTransparentStatusBar(this);
                return;
            }
        }
        // JavaScript and DOM storage are enabled only once a URL is known, before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The client is set before loadUrl so it also handles the first load.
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
        // The analytics resume is recorded before the base onResume runs.
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
