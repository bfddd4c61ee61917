package unnamed;

import android.view.View;

import com.raldevel.fakecall.View.SlideView;

/**
 * Right handle slid left (1): declines with the elapsed seconds.
 */
public class RightSlideListener extends CallActionListener implements SlideView.SlideListener {

    public RightSlideListener(CallActivity call) {
        super(call);
    }

    @Override
    public void onSlide(View v, int status) {
        if (status == 1) {
            decline();
        }
    }
}
