/*
 * Common base for ad providers: subclasses implement the six abstract show and load methods, and
 * the public wrappers route to them. Slot ids live in adInfos, which refresh() fills from
 * SettingsStore under each AdKey's name. Until refresh() runs, the map is empty and lookups return
 * null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the ad providers: holds the slot ids per AdKey, read from prefs by refresh().
 */
public abstract class AdProvider {
    public final Map<AdKey, String> adInfos = new EnumMap<>(AdKey.class);

    /**
     * Each call overwrites every key and reads prefs with an empty-string default.
     */
    public void refresh() {
        for (AdKey key : AdKey.values()) {
            adInfos.put(key, SettingsStore.getString(key.name(), ""));
        }
    }

    public abstract void showSplashAd(AdKey key, ViewGroup container, View view, TextView skipView, AdCallback adCallback, String title, String message, AdLoadCallback adLoadCallback);

    public abstract void showBannerAd(AdKey key, Activity activity, ViewGroup container, AdLoadCallback adLoadCallback);

    public abstract void loadFeedAd2(AdKey key, Activity activity, ViewGroup adContainer, AdLoadCallback adLoadCallback);

    public abstract void loadFullScreenVideoAd2(AdKey key, Activity activity, AdLoadCallback adLoadCallback);

    public abstract void showInterstitialAd(AdKey key, Activity activity, AdLoadCallback adLoadCallback);

    public abstract void showRewardVideoAd(Activity activity, AdKey key, ViewGroup container, AdLoadCallback adLoadCallback);

    public void showBanner(AdKey key, Activity activity, ViewGroup container, AdLoadCallback adLoadCallback) {
        showBannerAd(key, activity, container, adLoadCallback);
    }

    /**
     * Native ads go through the feed loader.
     */
    public void showNativeAd(AdKey key, Activity activity, ViewGroup container, AdLoadCallback adLoadCallback) {
        loadFeedAd2(key, activity, container, adLoadCallback);
    }

    public void showInterstitial(AdKey key, Activity activity, AdLoadCallback adLoadCallback) {
        showInterstitialAd(key, activity, adLoadCallback);
    }

    /**
     * The two showAd overloads differ only in argument order: key first shows a banner, activity
     * first shows a reward video, as AdClickListener does.
     */
    public void showAd(AdKey key, Activity activity, ViewGroup container, AdLoadCallback adLoadCallback) {
        showBannerAd(key, activity, container, adLoadCallback);
    }

    public void showAd(Activity activity, AdKey key, ViewGroup container, AdLoadCallback adLoadCallback) {
        showRewardVideoAd(activity, key, container, adLoadCallback);
    }

    /**
     * Splash events. A skipped slot counts as a failure, so the splash goes on.
     */
    public abstract static class AdCallback {
        public abstract void onAdShown();

        public abstract void onAdClosed();

        public abstract void onAdHidden();

        public abstract void onAdTimeout();

        public abstract void onAdFailed();

        public void onAdSkipped() {
            onAdFailed();
        }

        /**
         * A tap on the skip view is handled like the ad closing.
         */
        public void onSkipClicked() {
            onAdClosed();
        }

        /**
         * Does nothing by default; subclasses override it to react to clicks.
         */
        public void onAdClicked() {
        }
    }
}
