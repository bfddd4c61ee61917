// Stand-in for the GDT adapter's express-ad holder, renamed.
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

public class AdManager {
    public static class ExpressAdHolder {
        public NativeExpressADView expressAdView;
    }
}
