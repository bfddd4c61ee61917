package unnamed;

import android.util.Log;

/**
 * 假电话的动画监听
 */
public class FakeCallAnimationListener implements AnimationCallback {

    /**
     * The tip shown once this one has closed.
     */
    public final SpotlightTip nextTip;

    /**
     * The fragment argument is not kept.
     */
    public FakeCallAnimationListener(FakeCallFragment fragment, SpotlightTip nextTip) {
        this.nextTip = nextTip;
    }


    @Override
    public void onEnterAnimationEnd() {
        Log.e("DevLog", "onEnterAnimationEnd");
    }

    @Override
    public void onExitAnimationEnd() {
        // Static release runs before the next tip is shown.
        FakeCallFragment.release();
        Logger.log("FakeCallFragment", "onExitAnimationEnd");
        nextTip.show();
    }
}
