/*
 * Adapts native-ad load results to the owning loader's listener, wrapping one ad together with the
 * loader's params and slot.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 快手广告加载的监听
 */
public class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    /**
     * 所属的加载器AdBannerLoader
     */
    public final AdBannerLoader loader;

    public NativeAdLoadListener(AdBannerLoader loader) {
        this.loader = loader;
    }


    /**
     * 广告请求错误
     *
     * @param errCode 错误码
     * @param msg     错误信息
     */
    @Override
    public void onError(int errCode, String msg) {
        // Errors pass through unchanged.
        loader.listener.onError(errCode, msg);
    }

    /**
     * 广告请求成功回调
     *
     * @param list 广告数据的列表
     */
    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && !list.isEmpty()) {
            //只回调第一个非空广告
            for (KsNativeAd ksNativeAd : list) {
                if (ksNativeAd != null) {
                    // The break stops after the first non-null ad, so with [null, a, b] only a is
                    // wrapped and reported.
                    loader.listener.onAdLoaded(loader.new NativeAdWrapper(ksNativeAd, loader.params, loader.adSlot), loader.adSlot);
                    break;
                }
            }
        } else {
            // A null or empty list becomes error 80001.
            loader.listener.onError(80001, "load成功，list为空");
        }
    }
}
