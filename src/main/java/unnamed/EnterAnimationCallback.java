package unnamed;

import android.util.Log;

public class EnterAnimationCallback implements AnimationCallback {

    public final SpotlightTip listener;

    @Override
    public void onEnterAnimationEnd() {
        Log.e("zmb", "onEnterAnimationEnd");
    }

    @Override
    public void onExitAnimationEnd() {
        // Only the end of the exit animation reaches the listener.
        this.listener.show();
    }

    public EnterAnimationCallback(FakeCallFragment fragment, SpotlightTip listener) {
        this.listener = listener;
    }
}
