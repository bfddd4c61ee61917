/*
 * Runs the app's launch screen. On a first start it hosts a three-page onboarding fragment;
 * otherwise it goes through the privacy and permission step and then a splash ad before opening
 * MainActivity. Ad callbacks, the CountdownHandler digit chain and the permission result all lead
 * to jumpWhenResumed, which uses the resumed flag to track foreground state and also to remember a
 * leave requested while paused. The store held by RootAdDisplayManager.Holder.INSTANCE shows the
 * ads, and its splashAdEnabled, shouldShowRootAd() and rewardShown values decide whether an ad is
 * tried or the screen is left at once.
 */
package com.raldevel.fakecall.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldevel.fakecall.R;
import com.ramotion.paperonboarding.PaperOnboardingPage;
import com.raldevel.fakecall.FCApplication;

import java.util.ArrayList;

import unnamed.AdKey;
import unnamed.AdProvider;
import unnamed.CustomOnboardingEngine;
import unnamed.OnboardingChangeListener;
import unnamed.OnboardingFragment;
import unnamed.OnboardingRightOutListener;
import unnamed.PermissionListener;
import unnamed.PrivacyDialog;
import unnamed.RootAdDisplayManager;
import unnamed.SettingsStore;

public class SplashScreenActivity extends FragmentActivity {

    /**
     * Message codes handled by CountdownHandler, which only need to be distinct. The chain
     * 18→17→16→15 shows 3, 2, 1, 0 and then leaves, while 28→27→26→25 shows 3, 2, 1, 0 before the
     * banner step.
     */
    private static final int MSG_SPLASH_ROOTAD_COUNTDOWN0 = 15;

    private static final int MSG_ROOTAD_SPLASHICON1 = 16;
    private static final int MSG_ROOTAD_SPLASHICON2 = 17;
    private static final int MSG_ROOTAD_SPLASHICON3 = 18;
    private static final int MSG_ROOTAD_BANNER_COUNTDOWN1 = 25;
    private static final int MSG_ROOTAD_BANNER_COUNTDOWN2 = 26;
    private static final int MSG_ROOTAD_BANNER_COUNTDOWN3 = 27;
    private static final int MSG_ROOTAD_BANNER_COUNTDOWN4 = 28;
    /**
     * True while in the foreground, and also set by jumpWhenResumed when a leave is requested
     * while paused, so the next onResume performs the deferred jump.
     */
    public boolean resumed = false;
    /**
     * Taken from the reenter_flag extra; when true, jumpToMain only finishes and does not start
     * MainActivity.
     */
    public boolean reenterFlag = false;
    /**
     * Built during activity construction with the no-argument Handler constructor, so its messages
     * run on the constructing thread's looper, normally the main thread, where updating
     * countdownText is allowed.
     */
    public CountdownHandler handler = new CountdownHandler();

    public TextView countdownText;
    public ImageView splashImage;
    public ViewGroup adContainer;
    /**
     * When true, a full permission grant runs FCApplication.init() before the splash ad.
     */
    public boolean initPending = false;

    // Counts down on the skip text and shows the splash banners before leaving the screen.
    public class CountdownHandler extends Handler {
        /**
         * Each countdown step writes its digit and schedules the next code one second later, so
         * four codes take three seconds; the step that writes 0 acts instead of scheduling.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ROOTAD_SPLASHICON1:
                    SplashScreenActivity.this.countdownText.setText("1");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_SPLASH_ROOTAD_COUNTDOWN0, 1000L);
                    break;
                case MSG_ROOTAD_SPLASHICON2:
                    SplashScreenActivity.this.countdownText.setText("2");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_SPLASHICON1, 1000L);
                    break;
                case MSG_ROOTAD_SPLASHICON3:
                    SplashScreenActivity.this.countdownText.setText("3");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_SPLASHICON2, 1000L);
                    break;
                case MSG_ROOTAD_BANNER_COUNTDOWN1:
                    SplashScreenActivity.this.countdownText.setText("0");
                    // Banners appear only when rewardShown is set; otherwise reaching 0 ends the
                    // splash right away.
                    if (RootAdDisplayManager.Holder.INSTANCE.rewardShown) {
                        FrameLayout bannerAd1 = SplashScreenActivity.this.findViewById(R.id.splash_banner_1);
                        FrameLayout bannerAd2 = SplashScreenActivity.this.findViewById(R.id.splash_banner_2);
                        FrameLayout bannerAd3 = SplashScreenActivity.this.findViewById(R.id.splash_banner_3);
                        bannerAd1.removeAllViews();
                        bannerAd2.removeAllViews();
                        bannerAd3.removeAllViews();
                        // Banners 1 and 3 go through loadBannerAd, which skips them when there is
                        // no store.
                        SplashScreenActivity.this.loadBannerAd(AdKey.SPLASH_BANNER_1, bannerAd1);
                        RootAdDisplayManager.Holder.INSTANCE.getStore().showBanner(
                            AdKey.SPLASH_BANNER_2, SplashScreenActivity.this, bannerAd2, null);
                        SplashScreenActivity.this.loadBannerAd(AdKey.SPLASH_BANNER_3, bannerAd3);
                        // From here the countdown text works as a skip button that leaves at once.
                        SplashScreenActivity.this.countdownText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSplashDone(SplashScreenActivity.this);
                            }
                        });
                        // Drops every pending message and callback on this handler so no leftover
                        // step interleaves with the second countdown. Example: banners at 0 s, '3'
                        // at 2 s, '2' at 3 s, '1' at 4 s, then '0' and jumpWhenResumed at 5 s.
                        SplashScreenActivity.this.handler.removeCallbacksAndMessages(null);
                        SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_SPLASHICON3, 2000L);
                    } else {
                        SplashScreenActivity.this.jumpWhenResumed();
                    }
                    break;
                case MSG_ROOTAD_BANNER_COUNTDOWN2:
                    SplashScreenActivity.this.countdownText.setText("1");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_BANNER_COUNTDOWN1, 1000L);
                    break;
                case MSG_ROOTAD_BANNER_COUNTDOWN3:
                    SplashScreenActivity.this.countdownText.setText("2");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_BANNER_COUNTDOWN2, 1000L);
                    break;
                case MSG_ROOTAD_BANNER_COUNTDOWN4:
                    SplashScreenActivity.this.countdownText.setText("3");
                    SplashScreenActivity.this.handler.sendEmptyMessageDelayed(MSG_ROOTAD_BANNER_COUNTDOWN3, 1000L);
                    break;
                case MSG_SPLASH_ROOTAD_COUNTDOWN0:
                    SplashScreenActivity.this.countdownText.setText("0");
                    SplashScreenActivity.this.jumpWhenResumed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Leaves for MainActivity at once, even while paused, when splash ads are off or
     * shouldShowRootAd() refuses; otherwise hands container and both controls to the store.
     */
    public final void showSplashAd(ViewGroup container, TextView countdown, View skipView) {
        if (!RootAdDisplayManager.Holder.INSTANCE.splashAdEnabled || !RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
            jumpToMain();
            return;
        }
        AdProvider.AdCallback callback = new AdProvider.AdCallback() {
            // Records whether this ad ever displayed, so a close without display is treated like a
            // failure and retried.
            private boolean adShown = false;

            @Override
            public void onAdShown() {
                adShown = true;
            }

            @Override
            public void onAdClosed() {
                if (adShown) {
                    onSplashDone(SplashScreenActivity.this);
                } else {
                    // The retry's own callback ends the splash on every outcome, so that callback
                    // never starts another retry.
                    loadSplashAdFor(SplashScreenActivity.this, container, countdown, skipView);
                }
            }

            @Override
            public void onAdHidden() {
                skipView.setVisibility(View.GONE);
            }

            @Override
            public void onAdTimeout() {
                onSplashDone(SplashScreenActivity.this);
            }

            @Override
            public void onAdFailed() {
                loadSplashAdFor(SplashScreenActivity.this, container, countdown, skipView);
            }
        };
        RootAdDisplayManager.Holder.INSTANCE.getStore().showSplashAd(AdKey.SPLASH, container, skipView, countdown, callback, null, null, null);
    }

    /**
     * Leaves now if in the foreground; otherwise it only records the request. Example: an ad
     * closes while another screen covers this one, so onPause has set resumed to false; this call
     * sets it to true, and the next onResume calls here again and jumps.
     */
    public final void jumpWhenResumed() {
        if (resumed) {
            jumpToMain();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which would otherwise make it
        // throw.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.splash_container);
        countdownText = findViewById(R.id.skip_view);
        // splash_holder is later passed to the ad store as the skip view.
        splashImage = findViewById(R.id.splash_holder);
        reenterFlag = getIntent().getBooleanExtra("reenter_flag", false);
        // A missing preference counts as a first start. That start shows onboarding instead of the
        // permission and ad path, with the splash image and countdown hidden.
        if (SettingsStore.prefs.getBoolean("first_start_app", true)) {
            findViewById(R.id.splash_holder).setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            // Each page is built from a title string, a description string, a background colour
            // and two drawables.
            PaperOnboardingPage scr1 = new PaperOnboardingPage(getString(R.string.onboarding_title_1), getString(R.string.onboarding_desc_1), getResources().getColor(R.color.onboarding_page_1), R.drawable.scan_call_msg, R.drawable.white_feedback);
            PaperOnboardingPage scr2 = new PaperOnboardingPage(getString(R.string.onboarding_title_2), getString(R.string.onboarding_desc_2), getResources().getColor(R.color.onboarding_page_2), R.drawable.wine, R.drawable.white_appinfo);
            PaperOnboardingPage scr3 = new PaperOnboardingPage(getString(R.string.onboarding_title_3), getString(R.string.onboarding_desc_3), getResources().getColor(R.color.onboarding_page_3), R.drawable.laugh, R.drawable.white_info);
            ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
            elements.add(scr1);
            elements.add(scr2);
            elements.add(scr3);
            FragmentManager fragmentManager = getSupportFragmentManager();
            CustomOnboardingEngine.application = getApplication();
            OnboardingFragment fragment = new OnboardingFragment();
            Bundle bundle = new Bundle();
            // Passing the list as fragment arguments keeps it available if the fragment is
            // recreated.
            bundle.putSerializable("elements", elements);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.splash_container, fragment);
            transaction.commit();

            // commit() schedules the transaction instead of running it, so these listeners are set
            // before the fragment is attached.
            fragment.setOnRightOutListener(new OnboardingRightOutListener(this));
            fragment.setOnChangeListener(new OnboardingChangeListener(this));
        } else {
            // A false permissionGranted sends returning users to the permission step.
            checkAndLoad(false, false);
        }
    }

    /**
     * Static entry point that forwards to checkAndLoad on the given activity.
     */
    public static void proceed(SplashScreenActivity activity, boolean first, boolean permissionGranted) {
        activity.checkAndLoad(first, permissionGranted);
    }

    /**
     * With permissionGranted false this goes through requestPermissions, which on a later open
     * calls back here with true; with true it starts the splash ad.
     */
    public final void checkAndLoad(boolean first, boolean permissionGranted) {
        if (!permissionGranted) {
            requestPermissions();
        } else {
            showSplashAd(adContainer, countdownText, splashImage);
        }
    }

    /**
     * On a first open it shows the privacy dialog, whose PermissionListener holds this activity;
     * if PrivacyDialog produced no dialog, nothing further happens here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissions() {
        if (SettingsStore.isFirstOpen()) {
            Dialog dialog = new PrivacyDialog(this, new PermissionListener(this)).dialog;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            checkAndLoad(false, true);
        }
    }

    /**
     * finish() runs in both branches; overridePendingTransition directly follows startActivity so
     * it applies to the move into MainActivity.
     */
    public final void jumpToMain() {
        if (!reenterFlag) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.slide_right_in, 2130772027);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so they cannot dismiss the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed makes a later jumpWhenResumed defer instead of leaving from the
        // background.
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1024 is examined. An empty grantResults counts as all granted, since no entry
        // is PERMISSION_DENIED; any denial or other code skips the ad and leaves through
        // jumpWhenResumed.
        if (requestCode == 1024) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (initPending) {
                    FCApplication.init();
                }
                showSplashAd(adContainer, countdownText, splashImage);
                return;
            }
        }
        jumpWhenResumed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause clears resumed, a true value here can only come from jumpWhenResumed, so
        // this performs that deferred jump; otherwise it just marks the activity resumed.
        if (resumed) {
            jumpWhenResumed();
        }
        resumed = true;
    }

    /**
     * The adContainer parameter hides the field of the same name; nothing is shown when the store
     * is null.
     */
    public final void loadBannerAd(AdKey adKey, FrameLayout adContainer) {
        AdProvider store = RootAdDisplayManager.Holder.INSTANCE.getStore();
        if (store != null) {
            store.showBanner(adKey, this, adContainer, null);
        }
    }

    /**
     * Common exit used by the ad callbacks and the skip click.
     */
    public static void onSplashDone(SplashScreenActivity activity) {
        activity.jumpWhenResumed();
    }

    /**
     * Static forwarder to loadSplashAd for the ad callbacks.
     */
    public static void loadSplashAdFor(SplashScreenActivity activity, ViewGroup container, TextView countdown, View skipView) {
        activity.loadSplashAd(container, countdown, skipView);
    }

    /**
     * Fallback attempt: it clears the container, resets the countdown to the skip label and makes
     * both controls visible again, since onAdHidden may have hidden skipView. The ad is tried only
     * when rewardShown is set; otherwise it leaves at once.
     */
    public final void loadSplashAd(ViewGroup container, TextView countdown, View skipView) {
        container.removeAllViews();
        countdown.setText(R.string.splash_skip);
        countdown.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.VISIBLE);
        if (RootAdDisplayManager.Holder.INSTANCE.rewardShown) {
            AdProvider.AdCallback callback = new AdProvider.AdCallback() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdClosed() {
                    onSplashDone(SplashScreenActivity.this);
                }

                @Override
                public void onAdHidden() {
                    skipView.setVisibility(View.GONE);
                }

                @Override
                public void onAdTimeout() {
                    onSplashDone(SplashScreenActivity.this);
                }

                @Override
                public void onAdFailed() {
                    onSplashDone(SplashScreenActivity.this);
                }
            };
            AdProvider store = RootAdDisplayManager.Holder.INSTANCE.getStore();
            if (store != null) {
                store.showSplashAd(AdKey.SPLASH, container, skipView, countdown, callback, "", "", null);
            } else {
                // Without a store there is nothing to show, so the splash leaves, deferred if
                // paused.
                jumpWhenResumed();
            }
        } else {
            jumpToMain();
        }
    }
}
