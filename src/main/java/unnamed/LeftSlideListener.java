/*
 * Answers the call from a slide view that reports status 2, or from a plain tap.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.View.SlideView;

/**
 * Left handle slid right (2), or an answer button tapped: answers.
 */
public class LeftSlideListener extends CallActionListener implements SlideView.SlideListener, View.OnClickListener {

    public LeftSlideListener(CallActivity call) {
        super(call);
    }

    @Override
    public void onSlide(View v, int status) {
        // Any other status from the slide view is ignored here.
        if (status == 2) {
            answer();
        }
    }

    @Override
    public void onClick(View v) {
        answer();
    }
}
