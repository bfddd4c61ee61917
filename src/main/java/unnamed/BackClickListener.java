/*
 * Back-button click listener for three kinds of screens, with the action chosen by which
 * constructor filled the fields.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Title-bar back button: on the main screen it acts like the Back key, elsewhere it leaves the screen. */
public class BackClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Activity activity;
    public final FakeCallFragment fragment;

    public BackClickListener(MainActivity activity) {
        this.mainActivity = activity;
        this.activity = activity;
        this.fragment = null;
    }

    public BackClickListener(AboutActivity activity) {
        this.mainActivity = null;
        this.activity = activity;
        this.fragment = null;
    }

    public BackClickListener(FakeCallFragment fragment) {
        this.mainActivity = null;
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mainActivity is checked first because its constructor also sets activity, which would
        // otherwise finish the main screen directly.
        if (mainActivity != null) {
            // A synthetic Back key-up runs the main screen's own Back handling.
            mainActivity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (activity != null) {
            activity.finish();
            // The transition is set right after finish, so the screen slides out to the right.
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
