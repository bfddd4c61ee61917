/*
 * Handles the ad SDK's dislike menu for a feed ad by clearing and hiding the ad's container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class FeedDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final UnionAdDisplayManager manager;
    public final ViewGroup container;

    public FeedDislikeListener(UnionAdDisplayManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Runs for any selected reason, ignoring position, value and enforce; GONE, unlike
        // INVISIBLE, frees the slot's layout space.
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
