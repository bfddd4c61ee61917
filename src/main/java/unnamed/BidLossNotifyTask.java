package unnamed;

/**
 * 竞价失败 后的上报
 */
public class BidLossNotifyTask implements Runnable {

    /**
     * 代理的是通知类
     */
    public final BidNotifier notifier;

    public final int reason;


    public BidLossNotifyTask(BidNotifier notifier, int reason) {
        this.notifier = notifier;
        this.reason = reason;
    }


    @Override
    public void run() {
        // The price is always 0 and the ADN id always null. Only the loss reason varies.
        notifier.ad.sendLossNotification(0, reason, null);
    }
}
