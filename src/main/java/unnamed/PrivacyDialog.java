/*
 * Builds a two-button privacy consent dialog. Accepting stores first_open as false and reports
 * onAccepted; declining finishes the hosting activity and reports onDeclined. The constructor only
 * builds the dialog, and nothing here shows it.
 */
package unnamed;

import com.raldevel.fakecall.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;

/**
 * 隐私协议
 */
public class PrivacyDialog {

    /**
     * 隐私协议回调
     */
    public interface Listener {
        /**
         * 接受协议
         */
        void onAccepted();

        /**
         * 拒绝协议
         */
        void onDeclined();
    }

    /**
     * 弹窗对象
     */
    public CommonDialog dialog;

    /**
     * 回调的监听
     */
    public Listener listener;

    /**
     * 构建弹窗
     */
    public PrivacyDialog(final Context context, Listener listener) {
        this.listener = listener;
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        // The text resources are cast to String and SpannedString, so they must yield exactly
        // those types or the cast fails.
        builder.positiveText = (String) builder.context.getText(R.string.privacy_agree);
        builder.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsStore.prefsEditor.putBoolean("first_open", false);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                SettingsStore.prefsEditor.commit();
                PrivacyDialog.this.dialog.dismiss();
                // The listener may be null; then the buttons only act on the settings, the
                // activity and the dialog.
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onAccepted();
                }
            }
        };
        builder.negativeText = (String) builder.context.getText(R.string.privacy_disagree);
        builder.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish is only called when the context is an Activity; any other context just
                // gets the dismiss.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                PrivacyDialog.this.dialog.dismiss();
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onDeclined();
                }
            }
        };
        builder.message = (SpannedString) builder.context.getText(R.string.privacy_message);
        builder.title = (String) builder.context.getText(R.string.privacy_title);
        dialog = builder.create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

}
