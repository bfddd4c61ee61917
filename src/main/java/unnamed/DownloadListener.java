/*
 * Update callback that receives the download result and takes no action on it.
 */
package unnamed;

public class DownloadListener implements AppCore.UpdateCallback {
    public final ActionClickListener owner;

    public DownloadListener(ActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean allowRetry) {
    }
}
