// Stand-in for the KS adapter's feed loader, renamed: asks the (stand-in) KS SDK for feed ads, which answers "no ad".
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;

public class AdConfig {
    public Object settings;
    public Object adParams;

    public void init(Context context, AdConfig2 params, AdCallback callback) {
        new KsLoadManager().loadConfigFeedAd(params, new FeedAdResponseListener(this, callback, context, params));
    }
}
