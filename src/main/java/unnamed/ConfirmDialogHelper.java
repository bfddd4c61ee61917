/*
 * Builds a CommonDialog from a Builder with a title, a message taken from textId or a default
 * timeout prompt, and two buttons, and it ignores touches outside. The positive button, labelled
 * with the cancel-notice text, writes first_open = false to the shared preferences editor and
 * calls onCancel. The negative continue button calls onConfirm. Both buttons dismiss first and
 * read listener at click time, so it may be replaced or null.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;

import com.raldevel.fakecall.R;

/**
 * 通用的确认提示框
 */
public class ConfirmDialogHelper {
    /**
     * Assigned at the end of the constructor. The click handlers read it only when a button is
     * pressed.
     */
    public CommonDialog dialog;
    public ConfirmListener listener;

    public ConfirmDialogHelper(Context context, int textId, ConfirmListener listener) {
        this.listener = listener;
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.layoutRes = R.layout.fc_alert_dialog_common_content;
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit() writes synchronously, before the dialog closes.
                SettingsStore.prefsEditor.putBoolean("first_open", false);
                SettingsStore.prefsEditor.commit();
                ConfirmDialogHelper.this.dialog.dismiss();
                ConfirmListener current = ConfirmDialogHelper.this.listener;
                if (current != null) {
                    current.onCancel();
                }
            }
        };
        // getText returns a CharSequence, and the cast to String throws ClassCastException if the
        // resource carries styling.
        builder.positiveText = (String) builder.context.getText(R.string.fc_call_confirm_cancel_notice);
        builder.positiveListener = positiveListener;
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfirmDialogHelper.this.dialog.dismiss();
                ConfirmListener current = ConfirmDialogHelper.this.listener;
                if (current != null) {
                    current.onConfirm();
                }
            }
        };
        builder.negativeText = (String) builder.context.getText(R.string.fc_continue);
        builder.negativeListener = negativeListener;
        // Zero selects the default timeout prompt. Any other value must be a valid string resource
        // id.
        if (textId != 0) {
            builder.message = new SpannedString(context.getString(textId));
        } else {
            builder.message = new SpannedString(context.getString(R.string.fc_call_timeout_prompt));
        }
        builder.title = (String) builder.context.getText(R.string.fc_fake_call_notice);
        this.dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    /**
     * onConfirm is fired by the negative continue button and onCancel by the positive one.
     */
    public interface ConfirmListener {
        public void onConfirm();

        public void onCancel();
    }
}
