package unnamed;

import com.raldevel.fakecall.callui.GalaxyCall;

/**
 * Left handle slid left (1): declines with the elapsed seconds.
 */
public class GalaxyLeftSlideListener extends RightSlideListener {

    public GalaxyLeftSlideListener(GalaxyCall call) {
        super(call);
    }
}
