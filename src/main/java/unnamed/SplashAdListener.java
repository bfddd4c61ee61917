/*
 * Receives the splash-ad load and render events. Failures go to the callback's onAdFailed, and a
 * successful render goes to UnionAdDisplayManager.dispatchSplashAd together with the stored
 * container, skip view and callback. Load success only logs, so nothing is displayed until
 * rendering completes.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdListener implements TTAdNative.CSJSplashAdListener {

    public final UnionAdDisplayManager adManager;
    public final AdProvider.AdCallback callback;
    /**
     * The container and skip view are held only to be passed on when the render succeeds.
     */
    public final FrameLayout container;
    public final TextView skipView;

    public SplashAdListener(UnionAdDisplayManager adManager,
                            AdProvider.AdCallback callback,
                            FrameLayout container, TextView skipView) {
        this.adManager = adManager;
        this.callback = callback;
        this.container = container;
        this.skipView = skipView;
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        Logger.log("UnionAdDisPlayManager", "onSplashLoadFail:" + csjAdError.getMsg() + " " + csjAdError.getCode());
        // The callback may be null, and then a failure is only logged.
        if (this.callback != null) {
            this.callback.onAdFailed();
        }
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        // Only logs. Display waits for onSplashRenderSuccess, and failures are reported from the
        // two fail methods.
        Logger.log("UnionAdDisPlayManager", "onSplashLoadSuccess:" + csjSplashAd.toString());
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        Logger.log("UnionAdDisPlayManager", "onSplashRenderFail:" + csjAdError.getMsg() + " " + csjAdError.getCode());
        // A render failure is reported through the same onAdFailed as a load failure, so the
        // callback cannot tell the two apart.
        if (this.callback != null) {
            this.callback.onAdFailed();
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Logger.log("UnionAdDisPlayManager", "onSplashRenderSuccess:" + csjSplashAd.toString());
        // Only a rendered ad is handed on for display. The listener's container, skip view and
        // callback go with it, so the callback also sees the later outcome.
        UnionAdDisplayManager.dispatchSplashAd(adManager, csjSplashAd, this.container, skipView, this.callback);
    }
}
