/*
 * Runnable that fetches JSON from url and copies its fields into a RootAdDisplayManager instance
 * and its static fields. It persists selected values through SettingsStore and then has the
 * UnionAdDisplayManager singleton refresh. A null response changes nothing. Any exception is
 * printed and swallowed, which can leave the fields only partly updated. JSON key names differ
 * from the field names, so the mapping written here is the one that counts.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class AdConfigSyncTask implements Runnable {
    public final String url;
    public final RootAdDisplayManager manager;

    public AdConfigSyncTask(RootAdDisplayManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            JSONObject json = FakeCallUtils.fetchJson(url);
            if (json != null) {
                Logger.log("RootAdDisplayManager", "sync data:" + json.toString());
                // Keys missing from the JSON fall back to fixed defaults down to splashAdEnable
                // and smsAdDelay, while the count and time-diff keys below fall back to their
                // current values, so their settings survive.
                manager.adEnable = json.optBoolean("adEnable", false);
                manager.installDelayMillis = json.optLong("adEnableInstallTime", 600000L);
                manager.interstitialEnabled = json.optBoolean("topAdEnable", true);
                manager.interstitialShown = json.optBoolean("bottomAdEnable", false);
                manager.rewardShown = json.optBoolean("secondSplashEnable", true);
                manager.adLoading = json.optBoolean("showNewIntersitial", false);
                manager.showSplashBanner = json.optBoolean("showSplashBanner", false);
                RootAdDisplayManager.showAds = json.optBoolean("isShowNewIntersitial", true);
                manager.splashAdEnabled = json.optBoolean("splashAdEnable", true);
                RootAdDisplayManager.delayMillis = json.optInt("smsAdDelay", 500);
                manager.firstAdCount = json.optInt("firstAdCount", manager.firstAdCount);
                manager.secondAdCount = json.optInt("secondAdCount", manager.secondAdCount);
                manager.thirdAdCount = json.optInt("thirdAdCount", manager.thirdAdCount);
                RootAdDisplayManager.interstitialTimeDiff = json.optLong("intersitialTimeDiff", RootAdDisplayManager.interstitialTimeDiff);
                manager.freeCount = json.optInt("feeFunctionCount", manager.freeCount);
                // A feeFunctionCount of -1 turns unlimitedFree on; 3, for example, turns it off.
                manager.unlimitedFree = manager.freeCount == -1;
                SettingsStore.putInt("firstAdCount", manager.firstAdCount);
                SettingsStore.putInt("secondAdCount", manager.secondAdCount);
                SettingsStore.putInt("thirdAdCount", manager.thirdAdCount);
                long diffValue = RootAdDisplayManager.interstitialTimeDiff;
                // Written through prefsEditor inside its own try, so a failed write does not stop
                // the rest of the sync.
                try {
                    SettingsStore.prefsEditor.putLong("intersitialTimeDiff", diffValue);
                    SettingsStore.prefsEditor.commit();
                } catch (Exception ignored) {
                }
                SettingsStore.putInt("feeFunctionCount", manager.freeCount);
                // The result is discarded.
                json.optBoolean("outCnUseAdNet", true);
                // When the key is missing, a default list separated by '@' is passed to
                // saveAdTypes.
                String adTypes = json.optString("adType", "CHUAN_SHAN_JIA@KUAI_SHOU@TENCENT_AD");
                manager.saveAdTypes(adTypes);
                manager.resetStore();
                JSONObject adData = json.optJSONObject("adData");
                // Stored as the string "Y" or "N", not as a boolean.
                SettingsStore.putString("adEnable", manager.adEnable ? "Y" : "N");
                boolean showBanner = manager.showSplashBanner;
                try {
                    SettingsStore.prefsEditor.putBoolean("showSplashBanner", showBanner);
                    SettingsStore.prefsEditor.commit();
                } catch (Exception ignored) {
                }
                // Each adData entry is read with optString and stored under its own key.
                if (adData != null) {
                    Iterator<?> keys = adData.keys();
                    while (keys.hasNext()) {
                        String adKey = (String) keys.next();
                        String adValue = adData.optString(adKey);
                        SettingsStore.putString(adKey, adValue);
                    }
                }
                // Runs only after all the writes above.
                UnionAdDisplayManager.InstanceHolder.instance.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
