package unnamed;

import android.util.Log;

/**
 * 假电话的动画监听
 */
public class FakeCallAnimationListener implements AnimationCallback {

    /**
     * 代理动画接口
     */
    public final SpotlightTip callback;

    /**
     * The fragment argument is not kept.
     */
    public FakeCallAnimationListener(FakeCallFragment fragment, SpotlightTip callback) {
        this.callback = callback;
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
        callback.show();
    }
}
