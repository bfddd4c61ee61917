/*
 * Builds a dialog that cannot be cancelled, with one text field prefilled with the default name
 * and two buttons. The caller sets listener and then calls show. Save reports the trimmed text, or
 * the default name when that text is blank. Delete always reports the default name, whatever was
 * typed. With no listener set, either button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.raldevel.fakecall.R;

/**
 * Asks for the name of a new recording. Save reports the name, discard reports the default name
 * so the recording can be deleted.
 */
public class SaveRecordDialog {
    public interface SaveRecordListener {
        void onSave(String name);

        void onDelete(String name);
    }

    /**
     * Read when a button is clicked, so it may be set after construction as long as it is set
     * before a button is pressed.
     */
    public SaveRecordListener listener;
    public final String defaultName;
    public final EditText nameField;
    public final AlertDialog dialog;

    public SaveRecordDialog(Context context, String defaultName) {
        this.defaultName = defaultName;
        nameField = new EditText(context);
        nameField.setText(defaultName);
        nameField.setSingleLine(true);
        // Not cancelable, so back and outside taps do nothing and the user must pick save or
        // delete.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.save_record_title)
                .setView(nameField)
                .setCancelable(false)
                .setPositiveButton(R.string.save_record, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Example: "  Meeting " becomes "Meeting". A field of only spaces becomes
                        // empty and falls back to defaultName below.
                        String name = nameField.getText().toString().trim();
                        if (listener != null) {
                            listener.onSave(name.isEmpty() ? SaveRecordDialog.this.defaultName : name);
                        }
                    }
                })
                .setNegativeButton(R.string.delete_record, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onDelete(SaveRecordDialog.this.defaultName);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
