/*
 * Receives feed ads from the SDK loader. For each non-null ad it asks adManager for a request
 * callback, builds a NativeAdRequest from that callback, the context, the loader and
 * config.settings, and collects the callback. The whole list then goes to adManager.onAdLoaded. A
 * null or empty result and every load error go to adManager.onError.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class FeedAdResponseListener implements KsLoadManager.FeedAdListener {

    public final Context context;
    public final AdConfig config;
    public final AdConfig2 loader;
    public final AdCallback adManager;

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        // A list made only of nulls passes this check, and an empty list goes to onAdLoaded
        // instead of an error.
        if (list != null && !list.isEmpty()) {
            List<Object> pendingAds = new ArrayList<>();
            for (KsFeedAd ad : list) {
                if (ad == null) {
                    continue;
                }
                Function<SparseArray<Object>, Object> callback = adManager.createRequestListener();
                // Only the callback is collected; the request object is not stored here.
                new NativeAdRequest(this.context, ad, loader, callback, adManager, config.settings);
                pendingAds.add(callback);
            }
            adManager.onAdLoaded(pendingAds);
        } else {
            adManager.onError(80001, "返回广告位列表空");
        }
    }

    public FeedAdResponseListener(AdConfig config, AdCallback adManager, Context context, AdConfig2 loader) {
        this.config = config;
        this.adManager = adManager;
        this.context = context;
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        adManager.onError(code, msg);
    }
}
