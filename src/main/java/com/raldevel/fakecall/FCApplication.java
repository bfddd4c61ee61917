/*
 * Sets up process-wide state at start-up: it keeps the application context and instance in
 * statics, opens the shared preferences for SettingsStore and records the install time once. It
 * starts analytics unless SettingsStore.isFirstOpen() reports a first open. Callers run initAds()
 * later, and its SDK setup runs at most once per process. One ActivityRegistry, exposed under
 * several static names, tracks open activities so that release() can finish them all.
 */
package com.raldevel.fakecall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomAdController;
import unnamed.EmptyAdSdkCallback;
import unnamed.KeepAliveReceiver;
import unnamed.Logger;
import unnamed.SettingsStore;

public class FCApplication extends Application {

    public static Context appContext;
    public static FCApplication instance;

    /** The one activity registry; the tree reaches it under several names. */
    public static final ActivityRegistry lifecycleTracker = new ActivityRegistry();
    /**
     * Each alias holds the same object as lifecycleTracker, so an activity registered under one
     * name is finished by onExit under any other.
     */
    public static final ActivityRegistry lifecycleHelper = lifecycleTracker;
    public static final ActivityRegistry activityTracker = lifecycleTracker;
    public static final ActivityRegistry exitHandler = lifecycleTracker;
    /**
     * This is the registry's own list, not a copy, so it changes with every add, remove and clear.
     */
    public static final List<Activity> activityStack = lifecycleTracker.activities;

    /**
     * These are the guard flags for init() and initAds(). Each is set before its SDK call, so
     * later calls return at once even if that call threw.
     */
    public static boolean sdkInited;
    public static boolean adsInited;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        SettingsStore.context = appContext;
        SettingsStore.prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        SettingsStore.prefsEditor = SettingsStore.prefs.edit();
        if (!SettingsStore.prefs.contains("INSTALL_TIME")) {
            SettingsStore.prefsEditor.putLong("INSTALL_TIME", System.currentTimeMillis());
            // commit() writes synchronously. The time is written only when the key is absent, so
            // later launches keep the first value.
            SettingsStore.prefsEditor.commit();
        }
        if (!SettingsStore.isFirstOpen()) {
            init();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen-off and unlock broadcasts reach only receivers registered at runtime, so this one
        // is registered here, on the application.
        registerReceiver(new KeepAliveReceiver(), filter);
    }

    /** Starts the analytics and share SDKs once the privacy dialog was accepted. */
    public static void init() {
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        UMConfigure.init(appContext, "fakecall", "default", UMConfigure.DEVICE_TYPE_PHONE, "");
        Logger.log("FCApplication", "sdk init");
    }

    /** Starts the ad SDKs; called on every positive ad check, so only the first call does work. */
    public static void initAds() {
        if (adsInited) {
            return;
        }
        adsInited = true;
        TTAdSdk.init(appContext, new TTAdConfig.Builder().customController(new CustomAdController()).build());
        TTAdSdk.start(new EmptyAdSdkCallback());
    }

    public void release() {
        lifecycleTracker.onExit();
    }

    public void releaseMainActivity() {
        lifecycleTracker.onExit();
    }

    public static class ActivityRegistry {
        public final List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }

        public void register(Activity activity) {
            addActivity(activity);
        }

        public void unregister(Activity activity) {
            removeActivity(activity);
        }

        /** Finishes every registered activity. */
        public void onExit() {
            // It iterates a copy so that removals made during finish(), such as removeActivity
            // calls, cannot break the loop; clear() then empties the list either way.
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }
    }
}
