/*
 * Shows a help page whose headline and description are chosen from the shared EventTag.tag value,
 * which MainActivity seeds with its current mode. When ads and interstitials are enabled, onCreate
 * places either a native ad in the container or a full interstitial, and onDestroy destroys any ad
 * views still held. onResume refreshes the labels and, if this app is the default SMS app, asks to
 * restore the package saved under "SmsApp". The back key finishes the page with a slide-out
 * animation.
 */
package com.raldevel.fakecall.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import unnamed.AdKey;
import unnamed.EventTag;
import unnamed.InfoBackListener;
import unnamed.RootAdDisplayManager;
import unnamed.InfoSettingsClickListener;
import unnamed.SettingsStore;
import unnamed.FakeCallUtils;

public class InfoActivity extends Activity {

    public ImageButton backButton;
    public ImageButton settingsButton;
    public TextView titleView;
    public Context context;
    public TextView headlineView, descriptionView;
    public RelativeLayout adContainer;
    /**
     * Both ad views are destroyed in onDestroy when non-null; this class never assigns them
     * itself.
     */
    public NativeExpressADView expressAdView = null;
    public NativeExpressADView expressInterstitialAdView = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        context = this;
        backButton = findViewById(R.id.backButton);
        settingsButton = findViewById(R.id.settingsButton);
        titleView = findViewById(R.id.titleText);

        headlineView = findViewById(R.id.infoHeadlineText);
        descriptionView = findViewById(R.id.infoDescriptionText);

        titleView.setText(R.string.MenuMoreAbout);

        // set button listeners
        backButton.setOnClickListener(new InfoBackListener(this));
        settingsButton.setOnClickListener(new InfoSettingsClickListener(this));

        // Ads are placed only when both the global ad switch and the interstitial flag are on. The
        // finishing/destroyed check keeps ad calls off an activity that is already going away.
        if (RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled() && RootAdDisplayManager.Holder.INSTANCE.interstitialEnabled) {
            RelativeLayout infoLayout = findViewById(R.id.infoLayout);
            adContainer = findViewById(R.id.chaping);
            if (!isFinishing() && !isDestroyed()) {
                // A native ad fills the container unless the static showAds flag and the
                // splash-banner setting are both true; in that case an interstitial is shown
                // instead and the container stays empty.
                if (!(RootAdDisplayManager.showAds && RootAdDisplayManager.Holder.INSTANCE.isShowSplashBanner())) {
                    RootAdDisplayManager.Holder.INSTANCE.getStore().showNativeAd(AdKey.INFO_AD, this, adContainer, null);
                } else {
                    RootAdDisplayManager.Holder.INSTANCE.getStore().showInterstitial(AdKey.INTERSTITIAL_INFO, this, null);
                }
            }
        }
        // Labels are set here and again in onResume, so a tag changed while this page was hidden
        // is picked up when it returns.
        updateLabels();

        FakeCallUtils.setTransparentStatusBar(this);

        getIntent();
        FCApplication.lifecycleTracker.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FCApplication.lifecycleTracker.removeActivity(this);
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        if (expressInterstitialAdView != null) {
            expressInterstitialAdView.destroy();
        }
    }

    /**
     * Compares EventTag.tag case-insensitively against a fixed set of tags; an unknown tag leaves
     * both views with their layout text. The first three tags format their description with the
     * free count and parse the result as HTML, so a free count of 3 is substituted into the string
     * before Html.fromHtml renders its markup.
     */
    public final void updateLabels(){
        if( EventTag.tag.equalsIgnoreCase("fakecall") ){
            headlineView.setText(R.string.FakeCallHowToTitle);
            int id = R.string.FakeCallHowToDescription0;
            // The alternate "1" description is used only when isHuawei and isHuaweiOrHonor both
            // return true.
            if (RootAdDisplayManager.Holder.INSTANCE.isHuawei() && RootAdDisplayManager.Holder.INSTANCE.isHuaweiOrHonor()) {
                id = R.string.FakeCallHowToDescription1;
            }
            descriptionView.setText(Html.fromHtml(getString(id, RootAdDisplayManager.Holder.INSTANCE.getFreeCount())));
        } else if( EventTag.tag.equalsIgnoreCase("calllog") ){
            headlineView.setText(R.string.CallLogHowToTitle);
            int id = R.string.CallLogHowToDescription0;
            if (RootAdDisplayManager.Holder.INSTANCE.isHuawei() && RootAdDisplayManager.Holder.INSTANCE.isHuaweiOrHonor()) {
                id = R.string.CallLogHowToDescription1;
            }
            descriptionView.setText(Html.fromHtml(getString(id, RootAdDisplayManager.Holder.INSTANCE.getFreeCount())));

        } else if( EventTag.tag.equalsIgnoreCase("smslog") ){
            headlineView.setText(R.string.SMSLogHowToTitle);
            int id = R.string.SMSLogHowToDescription0;
            if (RootAdDisplayManager.Holder.INSTANCE.isHuawei() && RootAdDisplayManager.Holder.INSTANCE.isHuaweiOrHonor()) {
                id = R.string.SMSLogHowToDescription1;
            }
            descriptionView.setText(Html.fromHtml(getString(id, RootAdDisplayManager.Holder.INSTANCE.getFreeCount())));
        } else if( EventTag.tag.equalsIgnoreCase("moresetting") ){
            headlineView.setText(R.string.SettingsShowMoreFeatures);
            descriptionView.setText(R.string.SettingsInvokeMoreFeaturesDesc);
        } else if( EventTag.tag.equalsIgnoreCase("feedback") ){
            headlineView.setText(R.string.FeedbackTitle);
            descriptionView.setText(R.string.FeedbackDescription);
        } else if( EventTag.tag.equalsIgnoreCase("ad")){
            headlineView.setText(R.string.AdsRemove);
            descriptionView.setText(R.string.BasicPurchaseExplain);
        }else if (EventTag.tag.equalsIgnoreCase("setSMS")) {
            headlineView.setText(R.string.SetDefaultSmsTitle);
            descriptionView.setText(R.string.SetDefaultSmsTipsInfo);
        } else if (EventTag.tag.equalsIgnoreCase("setCall")) {
            // setCall reuses the SMS headline and pairs it with the call-specific description.
            headlineView.setText(R.string.SetDefaultSmsTitle);
            descriptionView.setText(R.string.SetDefaultCallTipsInfo);
        } else if( EventTag.tag.equalsIgnoreCase("aboutus")){
            headlineView.setText(R.string.AboutUs);
            descriptionView.setText(R.string.AboutUsIntro);
        } else if (EventTag.tag.equalsIgnoreCase("sendSms44")) {
            headlineView.setText(R.string.SetDefaultSmsTitle);
            descriptionView.setText(R.string.SetDefaultSmsTips44);
        } else if (EventTag.tag.equalsIgnoreCase("adChoice")) {
            headlineView.setText(R.string.SettingsReverseAdvertisement);
            descriptionView.setText(R.string.SettingsShowAdsReverse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        updateLabels();

        MobclickAgent.onResume(this);
        super.onResume();
        // When the default SMS app equals this package, it asks to hand that role to the package
        // stored under "SmsApp", defaulting to an empty string. Any exception from these lookups
        // is swallowed so the resume continues.
        try {
            FakeCallUtils.prepare();
            String myPackageName = getPackageName();
            String defSmsApp = FakeCallUtils.getDefaultSmsApp(this);
            int ver = Build.VERSION.SDK_INT;
            if (defSmsApp.equalsIgnoreCase(myPackageName)) {
                FakeCallUtils.requestDefaultSmsApp(InfoActivity.this, SettingsStore.prefs.getString("SmsApp", ""));
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the page with a slide-out animation and consumes the event; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.slide_out_left);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
