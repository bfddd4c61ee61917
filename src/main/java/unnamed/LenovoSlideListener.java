/*
 * Turns the slide view's status codes into the shared decline and answer helpers of
 * CallActionListener.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.View.SlideView;

/**
 * Two-way handle: left end (3) declines, right end (4) answers.
 */
public class LenovoSlideListener extends CallActionListener implements SlideView.SlideListener {

    public LenovoSlideListener(CallActivity call) {
        super(call);
    }

    @Override
    public void onSlide(View v, int status) {
        // MiuiSlideListener extends this class, so changing these codes also changes the MIUI
        // screen.
        if (status == 3) {
            decline();
        } else if (status == 4) {
            answer();
        }
    }
}
