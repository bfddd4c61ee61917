// Stand-in for Kuaishou ad SDK's KsLoadManager (not served by any registry): every load answers "no ad" on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * In this stub each load posts onError(NO_AD, NO_AD_MSG) to the main thread; the Kuaishou SDK
 * requests ads and can deliver them.
 */
public class KsLoadManager {
    public static final int NO_AD = 40003;
    public static final String NO_AD_MSG = "no ad";

    private static void noAd(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadConfigFeedAd(Object scene, FeedAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadBannerAd(Object scene, BannerAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadNativeAd(Object scene, NativeAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(KsBannerAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }
}
