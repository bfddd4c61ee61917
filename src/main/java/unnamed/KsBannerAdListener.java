/*
 * Passes banner load results from the load manager on to the AdBannerLoader's listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;

public class KsBannerAdListener implements KsLoadManager.BannerAdListener {
    public final AdBannerLoader loader;

    public KsBannerAdListener(AdBannerLoader adBannerLoader) {
        this.loader = adBannerLoader;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.BannerAdListener
    public void onError(int code, String msg) {
        this.loader.listener.onFail(code, msg);
    }

    @Override // com.kwad.sdk.api.KsLoadManager.BannerAdListener
    public void onBannerAdLoad(@Nullable KsBannerAd ksBannerAd) {
        // A load that returns a null ad is reported as failure code 80001 and never reaches
        // onLoad.
        if (ksBannerAd == null) {
            this.loader.listener.onFail(80001, "load成功，返回为空");
            return;
        }
        // The ad is wrapped in an inner BannerAdView bound to this loader, using its context and
        // slot; the same slot is passed to onLoad.
        AdBannerLoader.BannerAdView bannerAdView = this.loader.new BannerAdView(ksBannerAd, this.loader.context, this.loader.slot);
        this.loader.listener.onLoad(bannerAdView, this.loader.slot);
    }
}
