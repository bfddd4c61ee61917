/*
 * A Runnable that, when run, sends a loss notification with the stored loss code through the
 * session's sender, passing 0 and null for the other arguments.
 */
package unnamed;

public class LossNotifyTask implements Runnable{
            public LossNotifyTask(Session session, int lossCode) {
                this.target = session;
                this.lossCode = lossCode;
            }

            @Override
            public void run() {
                this.target.lossNotificationSender.sendLossNotification(0, lossCode, null);
            }
            public final Session target;
            public final int lossCode;
        } ;
