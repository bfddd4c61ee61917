// Stand-in for a KS/GDT adapter's custom-init class under the tree's second name: keeps the session and reports ready.
package unnamed;

import android.content.Context;

public class AdManagerBridge extends BaseAdBridge {
    public BridgeSession loaderSession;
    public AdLoader loader = new AdLoader();

    public AdLoader getLoader() {
        return loader;
    }

    @Override
    public void onInit(Context context, BridgeSession session) {
        loaderSession = session;
        notifyReady();
    }
}
