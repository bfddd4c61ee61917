package unnamed;

import com.raldevel.fakecall.callui.MiuiCall;

/**
 * Two-way handle: left end (3) declines, right end (4) answers.
 */
public class MiuiSlideListener extends LenovoSlideListener {

    public MiuiSlideListener(MiuiCall call) {
        super(call);
    }
}
