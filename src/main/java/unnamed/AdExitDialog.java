/*
 * Builds a title-less dialog with a transparent window around layout R.layout.hil. It wires the
 * cancel, confirm and close buttons and its own dismissal to listener objects that each receive
 * the dialog, and it closes on a back-key release. goHome sends the user to the launcher home
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldevel.fakecall.R;

import org.json.JSONObject;

public class AdExitDialog extends Dialog {
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView closeButton;
    public NativeExpressADView nativeAd;
    public Activity activity;
    public View containerView;

    public AdExitDialog(Context context, JSONObject jsonObject) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hil);
        this.cancelButton = findViewById(R.id.cancelButton);
        this.confirmButton = findViewById(R.id.confirmButton);
        this.closeButton = findViewById(R.id.closeButton);
        containerView = findViewById(R.id.ad_container);
        // Forces the confirm button and the ad container visible, whatever the layout declares.
        confirmButton.setVisibility(View.VISIBLE);
        containerView.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        setOnDismissListener(new AdDismissListener(this));
    }

    public void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK allows the passed context to be a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Only a tracked, uncanceled back release closes the dialog. dismiss() runs the
        // AdDismissListener but no cancel listener. Other keys return false without calling super.
        if (keyCode != KeyEvent.KEYCODE_BACK || !keyEvent.isTracking() || keyEvent.isCanceled()) {
            return false;
        }
        dismiss();
        return true;
    }
}
