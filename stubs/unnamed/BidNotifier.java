// Stand-in for the GDT adapter's bid holder, renamed: the loaded GDT ad that loss reports go to.
package unnamed;

import com.qq.e.comm.pi.IBidding;

public class BidNotifier {
    public IBidding ad;
}
