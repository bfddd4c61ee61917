// Stand-in for the KS adapter's posted feed render, renamed.
package unnamed;

public class FeedAdPostTask implements Runnable {
    public final AdBannerLoader.FeedAdItem item;

    public FeedAdPostTask(AdBannerLoader.FeedAdItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.render();
    }
}
