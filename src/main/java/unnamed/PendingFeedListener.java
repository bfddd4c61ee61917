/*
 * Receives feed ads for an AdBannerLoader and renders one as a FeedAdItem bound to that loader.
 * When postToMain is set it posts a FeedAdPostTask to Analytics.handler; otherwise it renders on
 * the calling thread. Load errors and a null or empty list go to the loader's callback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class PendingFeedListener implements KsLoadManager.FeedAdListener {

    public final AdBannerLoader feedLoader;

    @Override
    public void onError(int code, String msg) {
        feedLoader.callback.onError(code, msg);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        if (list != null && !list.isEmpty()) {
            // Only the first non-null ad is rendered
            for (KsFeedAd feedAd : list) {
                if (feedAd == null) {
                    continue;
                }
                // feedLoader.new binds the item to this loader instance.
                AdBannerLoader.FeedAdItem item = feedLoader.new FeedAdItem(feedAd, feedLoader.context, feedLoader.config);
                if (feedLoader.postToMain) {
                    Analytics.handler.post(new FeedAdPostTask(item));
                } else {
                    item.render();
                }
                break;
            }
            // A list containing only nulls also ends here, so it renders nothing and reports no
            // error.
            return;
        }
        feedLoader.callback.onError(80001, "load成功，list为空");
    }

    public PendingFeedListener(AdBannerLoader loader) {
        this.feedLoader = loader;
    }
}
