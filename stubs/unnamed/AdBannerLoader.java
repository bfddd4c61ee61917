// Stand-in for the KS adapter's banner/native/feed loaders (the tree merged three under this name): each load asks the (stand-in) KS SDK, which answers "no ad".
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

public class AdBannerLoader {
    public interface Listener {
        void onFail(int code, String message);

        void onLoad(BannerAdView view, Object slot);

        void onError(int code, String message);

        void onAdLoaded(NativeAdWrapper ad, Object slot);
    }

    public final Listener listener;
    public final AdCallback callback;
    public Context context;
    public AdConfig2 config;
    public Object slot;
    public Object params;
    public Object adSlot;
    public boolean postToMain;

    public AdBannerLoader(Listener listener, AdCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    public void load(Context context, AdConfig2 config) {
        this.context = context;
        this.config = config;
        KsLoadManager manager = new KsLoadManager();
        manager.loadBannerAd(slot, new KsBannerAdListener(this));
        manager.loadNativeAd(adSlot, new NativeAdLoadListener(this));
        manager.loadConfigFeedAd(config, new PendingFeedListener(this));
    }

    public class BannerAdView {
        public final KsBannerAd ad;
        public final Context context;
        public final Object slot;

        public BannerAdView(KsBannerAd ad, Context context, Object slot) {
            this.ad = ad;
            this.context = context;
            this.slot = slot;
        }
    }

    public class NativeAdWrapper {
        public final KsNativeAd ad;
        public final Object params;
        public final Object slot;

        public NativeAdWrapper(KsNativeAd ad, Object params, Object slot) {
            this.ad = ad;
            this.params = params;
            this.slot = slot;
        }
    }

    public class FeedAdItem {
        public final KsFeedAd ad;
        public final Context context;
        public final Object config;
        public boolean rendered;

        public FeedAdItem(KsFeedAd ad, Context context, Object config) {
            this.ad = ad;
            this.context = context;
            this.config = config;
        }

        public void render() {
            rendered = true;
        }
    }
}
