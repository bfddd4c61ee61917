// Stand-in for the GDT adapter's ad session, renamed: the loaded GDT ad that loss reports go to.
package unnamed;

import com.qq.e.comm.pi.IBidding;

public class Session {
    public IBidding lossNotificationSender;
}
