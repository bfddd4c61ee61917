/*
 * Decides whether ads are shown and meters a daily count of free uses for gated functions. The
 * constructor loads limits and flags from SettingsStore and clears the stored ad_infos when the
 * day start changes. It then builds a sync URL from the version code and the channel meta-data,
 * runs an AdConfigSyncTask on BackgroundExecutor and installs a fresh store. shouldShowRootAd
 * applies an install-delay rule to certain channel and device-brand pairings and otherwise follows
 * adEnable. tryShowAd lets a call through while free uses remain, and otherwise posts a
 * FreeLimitDialog.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.raldevel.fakecall.FCApplication;

import java.util.HashMap;

public class RootAdDisplayManager {
  /**
   * Set from the adEnable setting in the constructor; off until then.
   */
  public boolean adEnable = false;
  
  /**
   * Read from INSTALL_TIME; when that is unset the current time is used, so the install delay
   * starts from construction.
   */
  public long installTime = 0L;

  /**
   * 300000 ms, i.e. five minutes, that must pass after installTime on the matched channel and
   * brand pairings before ads are allowed.
   */
  public long installDelayMillis = 300000L;

  public boolean interstitialEnabled = true;

  public boolean interstitialShown = false;

  public boolean adLoading = false;

  public boolean rewardShown = false;

  /**
   * firstAdCount, secondAdCount and thirdAdCount start at 30, 10 and 5 in the constructor and are
   * then overridden by any stored settings.
   */
  public int firstAdCount;

  public int secondAdCount;

  public int thirdAdCount;

  /**
   * Daily allowance used whenever there is no record for today; the constructor reads it from
   * feeFunctionCount, and a value of -1 turns on unlimitedFree.
   */
  public int freeCount = 2;

  public int hasCallCount = 2;

  public boolean unlimitedFree = false;

  public AdProvider store;

  public boolean showSplashBanner = false;

  public static boolean showAds = true;

  public boolean splashAdEnabled = false;

  public static int delayMillis = 500;

  /**
   * Static, so each constructor call overwrites it from the intersitialTimeDiff setting and all
   * instances share the last value read; 45000 ms by default.
   */
  public static long interstitialTimeDiff = 45000L;

  public RootAdDisplayManager(AdConfigSyncTask syncTask) {
    String str;
    new HashMap<String, String>();
    this.firstAdCount = 30;
    this.secondAdCount = 10;
    this.thirdAdCount = 5;
    this.unlimitedFree = false;
    this.showSplashBanner = false;
    this.splashAdEnabled = false;
    // Only the exact string "Y" enables ads; a missing setting reads as "N".
    boolean bool = TextUtils.equals(SettingsStore.getString("adEnable", "N"), "Y");
    this.installTime = SettingsStore.prefs.getLong("INSTALL_TIME", System.currentTimeMillis());
    long dayStart = FakeCallUtils.getDayStart();
    // Compares the stored and current day start after dividing both by 10000, so ad_infos is
    // cleared and the new day start saved once each time the day changes.
    if (SettingsStore.getLong("adInfoTime", 0L) / 10000L != dayStart / 10000L) {
      SettingsStore.putLong("adInfoTime", dayStart);
      SettingsStore.prefsEditor.putString("ad_infos", "");
      SettingsStore.prefsEditor.commit();
    } 
    this.adEnable = bool;
    this.firstAdCount = SettingsStore.getInt("firstAdCount", this.firstAdCount);
    this.secondAdCount = SettingsStore.getInt("secondAdCount", this.secondAdCount);
    this.thirdAdCount = SettingsStore.getInt("thirdAdCount", this.thirdAdCount);
    interstitialTimeDiff = SettingsStore.getLong("intersitialTimeDiff", interstitialTimeDiff);
    this.hasCallCount = SettingsStore.getInt("hasFunctionCount", this.hasCallCount);
    this.freeCount = SettingsStore.getInt("feeFunctionCount", this.freeCount);
    // A stored free count of -1 means no limit; tryShowAd then always lets the call through.
    this.unlimitedFree = (this.freeCount == -1);
    this.showSplashBanner = SettingsStore.getBoolean("showSplashBanner", false);
    this.splashAdEnabled = SettingsStore.getBoolean("splashAdEnable", true);
    Context context = FCApplication.appContext;

    try {
      // Reads the channel from application meta-data; a missing package gives a fixed fallback,
      // and an empty value gets a second fallback below.
      ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
              context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      str = bundle.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      str = "huawei";
    }
    String channel = str;
    if (TextUtils.isEmpty(channel))
      channel = "miui"; 
    // The channel is lower-cased before it goes into the sync URL.
    String url = "http://ads.example/admanage/deliver.php?app=fakecall&vc=" + FakeCallUtils.getVersionCode() + "&ch=" + channel.toLowerCase();
    Logger.log("RootAdDisplayManager", "sync url:" + url);
    BackgroundExecutor backgroundExecutor = BackgroundExecutor.getInstance();
    Runnable syncRunnable = new AdConfigSyncTask(this, url);
    // The sync task runs on the background executor, so the constructor returns without waiting
    // for it.
    backgroundExecutor.executor.execute(syncRunnable);
    // Runs after the sync is queued and replaces any existing store.
    resetStore();
  }

  public long getInterstitialTimeDiff() {
    return interstitialTimeDiff;
  }

  /**
   * Uses a different fallback channel from the constructor when meta-data is missing or empty, so
   * in that case this value and the sync URL's channel can differ.
   */
  public static String getChannel() {
    String str;
    Context context = FCApplication.appContext;
    try {
      ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
              context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      str = bundle.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      str = "xiaomi";
    }
    String channel = str;
    return TextUtils.isEmpty(channel) ? "xiaomi" : channel;
  }

  /**
   * Any exception while reading the channel counts as no match.
   */
  public boolean isHuawei() {
    try {
      return "HUAWEI".equalsIgnoreCase(getChannel());
    } catch (Exception e) {
      return false;
    }
  }

  public boolean isHuaweiOrHonor() {
    boolean result = false;
    try {
      if ("HUAWEI".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.BRAND)) {
        result = true;
      }
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * platform is ignored; the info comes from the shared UnionAdDisplayManager singleton, looked up
   * by position, and is null only when that singleton is null.
   */
  public String getAdInfo(AdPlatform platform, AdKey position) {
    AdProvider store = getAdCache();
    return store != null ? ((UnionAdDisplayManager) store).adInfos.get(position) : null;
  }

  /**
   * Creates a store only if none exists; after construction, resetStore has already set one.
   */
  public AdProvider getStore() {
    if (this.store == null)
      this.store = new UnionAdDisplayManager(); 
    return this.store;
  }

  public AdProvider getAdCache() {
    return UnionAdDisplayManager.InstanceHolder.instance;
  }

  /**
   * Always installs a new UnionAdDisplayManager as the store, separate from the singleton that
   * getAdCache returns.
   */
  public final void resetStore() {
    AdPlatform platform = AdPlatform.UNION;
    getAdCache();
    AdPlatform current = AdPlatform.UNION;
    this.store = new UnionAdDisplayManager();
  }

  /**
   * Stores today's count as day key, a pipe and the count, e.g. key K with 2 left becomes "K|2"; a
   * failure is only logged.
   */
  public void saveFreeCount(int paramInt) {
    try {
      Logger.log("RootAdDisplayManager", "setFreeFunctionCount " + paramInt);
      SettingsStore.putString("freeCountTodayCount", FakeCallUtils.getDayKey() + "|" + paramInt);
    } catch (Exception exception) {
      Logger.log("RootAdDisplayManager", "setFreeFunctionCount err:" + exception.getMessage());
    }
  }

  /**
   * Returns the stored count when the record's day key matches today's; an empty, malformed, stale
   * or unparsable record is replaced by the default freeCount, which is then returned.
   */
  public int getFreeCount() {
    long dayKey = FakeCallUtils.getDayKey();
    String str = SettingsStore.getString("freeCountTodayCount", "");
    if (TextUtils.isEmpty(str)) {
      saveFreeCount(this.freeCount);
      return this.freeCount;
    } 
    try {
      String[] arrayOfString = str.split("\\|");
      if (arrayOfString == null || arrayOfString.length < 2) {
        saveFreeCount(this.freeCount);
        return this.freeCount;
      } 
      if (TextUtils.equals(String.valueOf(dayKey), arrayOfString[0]))
        return Integer.valueOf(arrayOfString[1]).intValue(); 
      saveFreeCount(this.freeCount);
      return this.freeCount;
    } catch (Exception exception) {
      saveFreeCount(this.freeCount);
      return this.freeCount;
    } 
  }

  /**
   * Decrements today's count but never below 0, e.g. "K|1" becomes "K|0" and stays there; with no
   * usable record for today it saves freeCount - 1, which is 1 for the default of 2.
   */
  public void decreaseFreeCount() {
    try {
      long dayKey = FakeCallUtils.getDayKey();
      String str = SettingsStore.getString("freeCountTodayCount", "");
      if (TextUtils.isEmpty(str)) {
        saveFreeCount(this.freeCount - 1);
        return;
      } 
      try {
        int i;
        String[] arrayOfString = str.split("\\|");
        if (arrayOfString == null || arrayOfString.length < 2)
          saveFreeCount(this.freeCount - 1); 
        if (TextUtils.equals(String.valueOf(dayKey), arrayOfString[0])) {
          i = Integer.valueOf(arrayOfString[1]).intValue();
          i--;
          if (i <= 0)
            i = 0; 
          saveFreeCount(i);
          return;
        } 
        saveFreeCount(this.freeCount - 1);
        return;
      } catch (Exception exception) {
        saveFreeCount(this.freeCount - 1);
        return;
      } 
    } catch (Exception exception) {
      saveFreeCount(this.freeCount - 1);
      return;
    } 
  }

  /**
   * Adds one with no upper bound, e.g. "K|0" becomes "K|1"; with no usable record for today it
   * saves freeCount + 1.
   */
  public void increaseFreeCount() {
    try {
      Logger.log("RootAdDisplayManager", "increaseFreeFunctionCount");
      long dayKey = FakeCallUtils.getDayKey();
      String str = SettingsStore.getString("freeCountTodayCount", "");
      if (TextUtils.isEmpty(str)) {
        saveFreeCount(this.freeCount + 1);
      } else {
        try {
          String[] arrayOfString = str.split("\\|");
          if (arrayOfString == null || arrayOfString.length < 2)
            saveFreeCount(this.freeCount + 1); 
          if (TextUtils.equals(String.valueOf(dayKey), arrayOfString[0])) {
            saveFreeCount(Integer.valueOf(arrayOfString[1]).intValue() + 1);
          } else {
            saveFreeCount(this.freeCount + 1);
          } 
        } catch (Exception exception) {
          saveFreeCount(this.freeCount + 1);
        } 
      } 
    } catch (Exception exception) {
      saveFreeCount(this.freeCount + 1);
    } 
  }

  /**
   * Stores the given ad type string under ad_types and commits it at once.
   */
  public final void saveAdTypes(String paramString) {
    Logger.log("RootAdDisplayManager", "set adtypes:" + paramString);
    SettingsStore.prefsEditor.putString("ad_types", paramString);
    SettingsStore.prefsEditor.commit();
  }

  /**
   * Picks the rule in three steps, each tried only if the earlier ones did not match: first the
   * isHuawei and isHuaweiOrHonor check, then two channels each paired with a set of device brands,
   * then one brand paired with a channel.
   */
  public boolean shouldShowRootAd() {
    boolean bool = true;
    // Store-review devices only get ads once the install delay has passed
    boolean checkInstallDelay = isHuawei() && isHuaweiOrHonor();
    if (!checkInstallDelay) {
      boolean miuiChannel;
      try {
        miuiChannel = "miui".equalsIgnoreCase(getChannel());
      } catch (Exception e) {
        e.printStackTrace();
        miuiChannel = false;
      }
      if (miuiChannel) {
        try {
          checkInstallDelay = "xiaomi".equalsIgnoreCase(Build.BRAND.toLowerCase()) || "redmi"
                  .equalsIgnoreCase(Build.BRAND.toLowerCase());
        } catch (Exception e) {
          checkInstallDelay = false;
        }
      }
    }
    if (!checkInstallDelay) {
      boolean oppoChannel;
      try {
        oppoChannel = "oppo".equalsIgnoreCase(getChannel());
      } catch (Exception e) {
        e.printStackTrace();
        oppoChannel = false;
      }
      if (oppoChannel) {
        try {
          checkInstallDelay = "oppo".equalsIgnoreCase(Build.BRAND.toLowerCase()) || "realme"
                  .equalsIgnoreCase(Build.BRAND.toLowerCase()) || "oneplus".equalsIgnoreCase(Build.BRAND.toLowerCase());
        } catch (Exception e) {
          checkInstallDelay = false;
        }
      }
    }
    if (!checkInstallDelay) {
      boolean honorBrand = false;
      try {
        honorBrand = "honor".equalsIgnoreCase(Build.BRAND.toLowerCase());
      } catch (Exception e) {
      }
      if (honorBrand) {
        try {
          checkInstallDelay = "honor".equalsIgnoreCase(getChannel());
        } catch (Exception e) {
          e.printStackTrace();
          checkInstallDelay = false;
        }
      }
    }
    // Matched pairings need adEnable and more than installDelayMillis since install, e.g. an
    // install 240000 ms ago gives 240000 <= 300000 and no ads; every other device follows adEnable
    // alone.
    if (checkInstallDelay) {
      if (!this.adEnable || System.currentTimeMillis() - this.installTime <= this.installDelayMillis)
        bool = false; 
    } else {
      bool = this.adEnable;
    } 
    // Each call that returns true also triggers FCApplication.initAds.
    if (bool)
      FCApplication.initAds(); 
    return bool;
  }

  /**
   * Returns true when the caller may go ahead; returns false after posting the limit dialog, or
   * when any exception occurs.
   */
  public boolean tryShowAd(final Context context) {
    try {
      // On devices matched by this check, while ads are off or the install delay is still running,
      // the call is let through without touching the free count.
      if (isHuawei() && isHuaweiOrHonor() && !shouldShowRootAd())
        return true; 
      // getFreeCount runs before the unlimited check, so it may rewrite today's record even when
      // unlimitedFree is set.
      int i = getFreeCount();
      if (this.unlimitedFree)
        return true; 
      Logger.log("RootAdDisplayManager", "current free ad is:" + i);
      // Uses up one free use; e.g. with 1 left this call succeeds and leaves 0, so the next call
      // shows the dialog.
      if (i > 0) {
        decreaseFreeCount();
        return true;
      }
      // No free uses left: show the limit dialog on the main thread
      Runnable showDialog = new Runnable() {
        @Override
        public void run() {
          new FreeLimitDialog(context).show();
        }
      };
      // The shared main-thread handler is created on first use; posting to the main looper lets
      // the dialog appear even when tryShowAd runs on another thread.
      if (FakeCallUtils.mainHandler == null)
        FakeCallUtils.mainHandler = new Handler(Looper.getMainLooper());
      FakeCallUtils.mainHandler.post(showDialog);
    } catch (Exception exception) {
    } 
    return false;
  }

  public int getDelayMillis() {
    return delayMillis;
  }

  public boolean isShowSplashBanner() {
    return this.showSplashBanner;
  }

  /**
   * Carries all side effects of shouldShowRootAd, including initAds when the result is true.
   */
  public boolean isAdsEnabled() {
    return shouldShowRootAd();
  }

  public boolean canUseFunction(Context context) {
    return tryShowAd(context);
  }

  public UnionAdDisplayManager getUnionManager() {
    return (UnionAdDisplayManager) getStore();
  }

  public AdProvider getAdLoader() {
    return getStore();
  }

  /**
   * Each completed reward video grants one more free use for today.
   */
  public void onRewardVideoComplete() {
    increaseFreeCount();
  }

  /**
   * Class initialisation creates the shared instance on first access to INSTANCE, and the
   * constructor's settings reads and sync run at that moment.
   */
  public static class Holder {
    public static final RootAdDisplayManager INSTANCE = new RootAdDisplayManager(null);
  }
}
