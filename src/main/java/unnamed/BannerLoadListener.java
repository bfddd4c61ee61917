/*
 * Receives banner ad load results. Errors are only logged, and on success one ad goes with the
 * activity and container to UnionAdDisplayManager for display.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final UnionAdDisplayManager manager;
    public final Activity activity;
    public final ViewGroup container;

    public BannerLoadListener(UnionAdDisplayManager manager, Activity activity, ViewGroup container) {
        this.manager = manager;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        Logger.info("UnionAdDisPlayManager", "banner onError:" + code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is shown, and a null or empty list shows nothing.
        if (ads != null && ads.size() > 0) {
            UnionAdDisplayManager.dispatchExpressAd(manager, activity, ads.get(0), container);
        }
    }
}
