/*
 * Receives express-render results for a mediated feed ad; on success it moves the ad's own view
 * into the container, replacing its contents, while failures are only logged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class FeedRenderListener implements MediationExpressRenderListener {
    public final UnionAdDisplayManager manager;
    public final TTFeedAd ad;
    public final ViewGroup container;

    public FeedRenderListener(UnionAdDisplayManager manager, TTFeedAd ad, ViewGroup container) {
        this.manager = manager;
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // Uses the view from getAdView rather than the one passed in, and shows nothing if it or
        // the container is null.
        View adView = ad.getAdView();
        if (adView != null && container != null) {
            // A view can have only one parent, so it is detached first, else addView throws
            // IllegalStateException.
            UnionAdDisplayManager.removeFromParent(adView);
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        Logger.info("UnionAdDisPlayManager", "feed onRenderFail:" + message);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdShow() {
    }
}
