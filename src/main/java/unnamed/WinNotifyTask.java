/*
 * Reports a won bid to the ad with its price.
 */
package unnamed;

/**
 * 竞价成功 后的上报
 */
public class WinNotifyTask implements Runnable {
    /**
     * 代理的是相关对象
     */
    public final BidReporter.Bid entry;

    public WinNotifyTask(BidReporter.Bid entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        // The cast drops any fraction, so 12.9 is reported as 12.
        int price = (int) entry.getPrice();
        entry.ad.sendWinNotification(price);
    }
}
