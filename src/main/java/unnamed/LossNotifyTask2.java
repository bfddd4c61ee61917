package unnamed;

/**
 * 竞价失败 后的上报
 */
public class LossNotifyTask2 implements Runnable {

    /**
     * 代理的是通知类
     */
    public final BidNotifier notifier;

    public final int price;


    public LossNotifyTask2(BidNotifier notifier, int i) {
        this.notifier = notifier;
        this.price = i;
    }


    @Override
    public void run() {
        // The first argument is always 0 and the third always null. Only the price varies.
        notifier.ad.sendLossNotification(0, price, null);
    }
}
