package unnamed;

import android.util.Log;

public class EnterAnimationCallback implements AnimationCallback {

    public final SpotlightTip nextTip;

    @Override
    public void onEnterAnimationEnd() {
        Log.e("zmb", "onEnterAnimationEnd");
    }

    @Override
    public void onExitAnimationEnd() {
        // Only the end of the exit animation shows the next tip.
        this.nextTip.show();
    }

    public EnterAnimationCallback(FakeCallFragment fragment, SpotlightTip nextTip) {
        this.nextTip = nextTip;
    }
}
