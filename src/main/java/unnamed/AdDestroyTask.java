/*
 * Runnable that, when run, destroys the express ad view held by an AdManager.ExpressAdHolder, and
 * does nothing if the holder has none.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

public class AdDestroyTask implements Runnable {
    public final AdManager.ExpressAdHolder holder;

    public AdDestroyTask(AdManager.ExpressAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        NativeExpressADView adView = holder.expressAdView;
        if (adView != null) {
            adView.destroy();
        }
    }
}
