// Stand-in for the GDT adapter's bidding reporter, renamed: a bid is the loaded GDT ad and its price.
package unnamed;

import com.qq.e.comm.pi.IBidding;

public class BidReporter {
    public static class Bid {
        public IBidding ad;
        public double price;

        public double getPrice() {
            return price;
        }
    }
}
