/*
 * Hosts the main screen: a FragmentTabHost with four fragment tabs switched by a RadioGroup, a
 * title bar, and a floating action menu whose clicks go to listener objects that receive this
 * activity. onCreate builds the views and tabs, seeds EventTag.tag, shows the privacy dialog on
 * first open or otherwise requests missing permissions, and schedules a popup one second later.
 * onResume may load a full-screen ad once enough time has passed since lastInterstitialTime, warns
 * when offline, and finishes any activity held by ActivityWatcher, which onPause clears. The back
 * key opens an exit dialog.
 */
package com.raldevel.fakecall.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FakeCallFragment;
import unnamed.RootAdDisplayManager;
import unnamed.AdExitDialog;
import unnamed.PrivacyDialog;
import unnamed.AdKey;
import unnamed.EventTag;
import unnamed.SettingsStore;
import unnamed.BackClickListener;
import unnamed.SearchClickListener;
import unnamed.SettingsClickListener;
import unnamed.MenuButtonListener;
import unnamed.PrimaryFabListener;
import unnamed.TertiaryFabListener;
import unnamed.SecondaryFabListener;
import unnamed.QuaternaryFabListener;
import unnamed.TabCheckListener;
import unnamed.DialogPositiveListener;
import unnamed.DialogNegativeListener;
import unnamed.UnionAdDisplayManager;
import unnamed.ActivityWatcher;
import unnamed.SmsFragment;
import unnamed.CallLogFragment;
import unnamed.SettingsFragment;
import unnamed.FakeCallUtils;
import unnamed.AppCore;

public class MainActivity extends BaseActivity implements FakeCallFragment.HostCallback,
        ViewTreeObserver.OnGlobalLayoutListener {

    public FragmentTabHost tabHost;
    public RadioGroup radioGroup;
    public TextView titleText;
    public ImageButton backButton;
    public ImageButton searchButton;
    public ImageButton settingsButton;

    public FloatingActionButton fabQuaternary;
    public FloatingActionButton fabPrimary;
    public FloatingActionButton fabSecondary;
    public FloatingActionButton fabTertiary;

    public FloatingActionMenu fabMenu;
    public long lastBackTime = 0;

    public Activity activity;
    /**
     * Starts as "fakecall", matching tab 0, and is copied into EventTag.tag so InfoActivity shows
     * the matching help text.
     */
    public String currentMode = "fakecall";

    public View contentView;

    /**
     * Array order defines the tab indexes: tab i gets the tag and indicator "i", so index 0 is
     * FakeCallFragment and setCurrentTab(0) opens it.
     */
    public final Class[] tabClasses = {
            FakeCallFragment.class,
            CallLogFragment.class,
            SmsFragment.class,
            SettingsFragment.class
    };

    public boolean firstResume = true;
    /**
     * Time of the last full-screen ad load. onResume compares the time elapsed since then with the
     * manager's interstitial interval, and onCreate sets it to now during the first hour after
     * first launch, which holds back the first ad.
     */
    public long lastInterstitialTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_main);

        contentView = findViewById(R.id.mainContentView);

        titleText = findViewById(R.id.titleText);
        backButton = findViewById(R.id.backClickButton);
        searchButton = findViewById(R.id.actionButton);
        settingsButton = findViewById(R.id.settingsButton);

        fabMenu = findViewById(R.id.mainFabMenu);
        fabQuaternary = findViewById(R.id.mainFabQuaternary);
        fabPrimary = findViewById(R.id.mainFabPrimary);
        fabSecondary = findViewById(R.id.mainFabSecondary);
        fabTertiary = findViewById(R.id.mainFabTertiary);

        //show free count info
        TextView adInfo = findViewById(R.id.mainAdInfo);
        adInfo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        adInfo.setSelected(true);
        adInfo.setFocusable(true);
        adInfo.setFocusableInTouchMode(true);
        int freeCount = RootAdDisplayManager.Holder.INSTANCE.getFreeCount();
        adInfo.setText(getString(R.string.freebiesOpenned, freeCount));
        // The marquee line shows only when ads are on and at least one free use remains; a count
        // of 0 hides it.
        if (RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled() && freeCount > 0) {
            adInfo.setVisibility(View.VISIBLE);
        } else {
            adInfo.setVisibility(View.GONE);
        }
        // The secondary button is hidden when ads are off, or when isHuaweiOrHonor and isHuawei
        // both return true.
        if (!RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled() || (RootAdDisplayManager.Holder.INSTANCE.isHuaweiOrHonor() && RootAdDisplayManager.Holder.INSTANCE.isHuawei())) {
            fabSecondary.setVisibility(View.GONE);
        }

        fabMenu.setClosedOnTouchOutside(true);

        tabHost = findViewById(android.R.id.tabhost);
        // setup must run before the addTab calls below, because it gives the host its fragment
        // manager and content container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.mainTabContent);

        // Each nav button's top drawable (index 1 of left, top, right, bottom) is given a square
        // bounds of this size. setCompoundDrawables keeps these bounds as set, so all four icons
        // come out the same size.
        final int size = (int) getResources().getDimension(R.dimen.action_bar_icon_size);

        final RadioButton rdFake = findViewById(R.id.mainNavFake);
        Drawable[] drawablesFromCalls = rdFake.getCompoundDrawables();
        drawablesFromCalls[1].setBounds(new Rect(0, 0, size, size));
        rdFake.setCompoundDrawables(drawablesFromCalls[0], drawablesFromCalls[1], drawablesFromCalls[2], drawablesFromCalls[3]);

        final RadioButton rdCallLogs = findViewById(R.id.mainNavCallLogs);
        Drawable[] drawablesFromLogs = rdCallLogs.getCompoundDrawables();
        drawablesFromLogs[1].setBounds(new Rect(0, 0, size, size));
        rdCallLogs.setCompoundDrawables(drawablesFromLogs[0], drawablesFromLogs[1], drawablesFromLogs[2], drawablesFromLogs[3]);

        final RadioButton rdSMSLogs = findViewById(R.id.mainNavSMSLogs);
        Drawable[] drawablesFromSMSs = rdSMSLogs.getCompoundDrawables();
        drawablesFromSMSs[1].setBounds(new Rect(0, 0, size, size));
        rdSMSLogs.setCompoundDrawables(drawablesFromSMSs[0], drawablesFromSMSs[1], drawablesFromSMSs[2], drawablesFromSMSs[3]);

        final RadioButton rdMore = findViewById(R.id.mainNavMore);
        Drawable[] drawablesFromMore = rdMore.getCompoundDrawables();
        drawablesFromMore[1].setBounds(new Rect(0, 0, size, size));
        rdMore.setCompoundDrawables(drawablesFromMore[0], drawablesFromMore[1], drawablesFromMore[2], drawablesFromMore[3]);

        for (int i = 0; i < tabClasses.length; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec("" + i).setIndicator("" + i);
            tabHost.addTab(spec, tabClasses[i], null);
        }

        radioGroup = findViewById(R.id.mainNavRadios);
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        EventTag.tag = currentMode;
        tabHost.setCurrentTab(0);
        hideKeyboard();

        // set button listeners
        backButton.setOnClickListener(new BackClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));

        fabMenu.setOnMenuButtonClickListener(new MenuButtonListener(this));
        fabPrimary.setOnClickListener(new PrimaryFabListener(this));
        fabTertiary.setOnClickListener(new TertiaryFabListener(this));
        fabSecondary.setOnClickListener(new SecondaryFabListener(this));
        fabQuaternary.setOnClickListener(new QuaternaryFabListener(this));

        FakeCallUtils.initStoragePaths();

        FCApplication.lifecycleTracker.addActivity(this);

        int ver = Build.VERSION.SDK_INT;
        // On later opens, permissions are requested at once, subject to the two-hour gap. On the
        // first open, only the privacy dialog's accept callback requests them, and declining does
        // nothing.
        if (!SettingsStore.isFirstOpen()) {
            requestMissingPermissions(false);
        }
        FakeCallUtils.setTransparentStatusBar(MainActivity.this);
        if (SettingsStore.isFirstOpen()) {
            PrivacyDialog dialog = new PrivacyDialog(this, new PrivacyDialog.Listener() {
                @Override
                public void onAccepted() {
                    int ver = Build.VERSION.SDK_INT;
                    checkPermissions(MainActivity.this, false);
                }

                @Override
                public void onDeclined() {
                }
            });
            // The dialog is shown only if PrivacyDialog built its inner dialog.
            if (dialog.dialog != null) dialog.dialog.show();
        }
        long firstlaunch = SettingsStore.prefs.getLong("first_open_time", 0);
        // first_open_time is rewritten while it is 0 or less than an hour old, and
        // lastInterstitialTime is reset to now each time. For example, after a launch at t and a
        // reopen at t+30 min, the stored time becomes t+30 min and no timed ad shows until the
        // interval has passed from then.
        if (firstlaunch == 0 || System.currentTimeMillis() - firstlaunch < DateUtils.HOUR_IN_MILLIS) {
            SettingsStore.prefsEditor.putLong("first_open_time", System.currentTimeMillis());
            SettingsStore.prefsEditor.commit();
            lastInterstitialTime = System.currentTimeMillis();
        }
        // The popup runs one second after onCreate, posted through the content view on the UI
        // thread.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                FakeCallUtils.showMainActivityPopup(MainActivity.this, false);
            }
        }, 1000);
    }

    /**
     * called when activity result return
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK receives every result first; AppCore then handles it by request code only,
        // without resultCode or data.
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on to the share SDK and then to the AppCore instance.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        AppCore.CoreHolder.instance.handleActivityResult(this, requestCode);
    }

    // create option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    // handle the result of option menu selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The settings item is consumed without any action.
        if (itemId == R.id.action_settings) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FCApplication.lifecycleTracker.removeActivity(this);
    }

    // update the title bar text
    public void setTitleText(int resId) {
        // Ignores the call while titleText has not yet been looked up.
        if (null != titleText) {
            titleText.setText(resId);
        }
    }

    // back key shows the exit dialog
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            AdExitDialog exitDialog = new AdExitDialog(this, FakeCallUtils.smsAppInfo);
            exitDialog.activity = this;
            final RelativeLayout bannerContainer = exitDialog.findViewById(R.id.chaping);
            // The exit banner is placed in the dialog's container before show(), and only when ads
            // are enabled; back is always consumed here.
            if (RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled() && exitDialog.activity != null) {
                RootAdDisplayManager.Holder.INSTANCE.getStore().showBanner(AdKey.EXIT, exitDialog.activity, bannerContainer, null);
            }
            exitDialog.show();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        try {
            FakeCallUtils.prepare();
            String myPackageName = getPackageName();
            String defSmsApp = FakeCallUtils.getDefaultSmsApp(this);
            int ver = Build.VERSION.SDK_INT;
            if (defSmsApp.equalsIgnoreCase(myPackageName)) {
                TextUtils.equals(currentMode, "smslog");
            }
        } catch (Exception ignore) {

        }
        super.onPause();

        MobclickAgent.onPause(this);

        // SinglePixelActivity registers itself with this same watcher, and the end of onResume
        // finishes whatever activity it still references.
        ActivityWatcher.getInstance(this).clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        // A full-screen ad loads only when ads and splash banners are on and more than
        // getInterstitialTimeDiff() ms have passed. With an interval of 60000, a last load at
        // 100000 and a resume at 170000, 70000 > 60000, so an ad loads. The time is reset before
        // loading, so a failed load still waits a full interval.
        if (RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled() && RootAdDisplayManager.Holder.INSTANCE.showSplashBanner &&
                System.currentTimeMillis() - lastInterstitialTime > RootAdDisplayManager.Holder.INSTANCE.getInterstitialTimeDiff()) {
            lastInterstitialTime = System.currentTimeMillis();
            // adLoading picks INTERSTITIAL_NEW through the store's own method; otherwise
            // INTERSTITIAL is loaded through a cast that requires the store to be a
            // UnionAdDisplayManager.
            if (RootAdDisplayManager.Holder.INSTANCE.adLoading) {
                RootAdDisplayManager.Holder.INSTANCE.getStore().loadFullScreenVideoAd2(AdKey.INTERSTITIAL_NEW, this, null);//new interstitial
            } else {
                ((UnionAdDisplayManager) RootAdDisplayManager.Holder.INSTANCE.getStore()).loadFullScreenVideoAd2(AdKey.INTERSTITIAL, this, null);
            }
        }
        // The offline dialog cannot be cancelled, so the user must choose Yes or No, and a new
        // dialog is built on each resume while offline.
        if (!FakeCallUtils.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.network_open)).setCancelable(false).setPositiveButton(getString(R.string.YesString), new DialogPositiveListener(this)).setNegativeButton(getString(R.string.NoString), new DialogNegativeListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        if (firstResume) {
            firstResume = false;
        }
        // Finishes the activity the watcher holds, such as a SinglePixelActivity registered while
        // this screen was paused; a null or cleared reference is skipped.
        WeakReference<Activity> watchedRef = ActivityWatcher.getInstance(this).activityRef;
        if (watchedRef != null) {
            Activity activity = watchedRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestMissingPermissions(boolean force) {
        List<String> reqPermissions = new ArrayList<>();
        if (!RootAdDisplayManager.Holder.INSTANCE.isAdsEnabled()) {
            return;
        }
        // With no stored time nothing has been asked yet, so a non-forced call goes on.
        long lastRequest = SettingsStore.prefs.getLong("mainLastRequestPermission", 0);

        if (!force && System.currentTimeMillis() - lastRequest < 2 * 60 * 60 * 1000) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (reqPermissions.size() > 0) {
            String[] values = new String[reqPermissions.size()];
            reqPermissions.toArray(values);
            requestPermissions(values, 1024);
            // The timestamp is stored only when a request was actually made, so a call where all
            // four permissions are already granted leaves it unchanged.
            SettingsStore.prefsEditor.putLong("mainLastRequestPermission", System.currentTimeMillis());
            SettingsStore.prefsEditor.commit();
        }
    }

    /**
     * Uses the content view's window token, so contentView must already be found, as onCreate does
     * before calling this.
     */
    public final void hideKeyboard() {
        // hide keyboard
        InputMethodManager manager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    /**
     * Static entry point used by the privacy dialog's accept callback; it forwards force
     * unchanged.
     */
    public static void checkPermissions(MainActivity activity, boolean force) {
        activity.requestMissingPermissions(force);
    }

    /**
     * Required by OnGlobalLayoutListener and does nothing.
     */
    @Override
    public void onGlobalLayout() {

    }
}
