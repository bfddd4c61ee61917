package unnamed;

import android.view.View;

import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.AndroidCall;

/**
 * Left handle slid right (2): answers.
 */
public class LeftSlideListener implements SlideView.SlideListener {
    public final AndroidCall call;

    public LeftSlideListener(AndroidCall call) {
        this.call = call;
    }

    @Override
    public void onSlide(View v, int status) {
        if (status == 2) {
            call.stopRinging();
            call.startCallUi(true);
            call.playVoice(call.context);
        }
    }
}
