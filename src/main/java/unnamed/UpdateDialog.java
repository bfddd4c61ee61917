package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raldevel.fakecall.R;

/**
 * The update popup of the main screen: the record's title and description, a button that downloads
 * and installs the record's file (ActionClickListener) and a close button.
 */
public class UpdateDialog extends Dialog {
    public final DownloadState state = new DownloadState();

    public UpdateDialog(Activity activity, RecordData record) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        ((TextView) findViewById(R.id.iflytek_update_title)).setText(record.title);
        ((TextView) findViewById(R.id.iflytek_update_content)).setText(record.description);
        state.updater = AppCore.CoreHolder.instance;
        state.progressView = findViewById(R.id.progress_horizontal);
        state.actionButton = findViewById(R.id.ifltek_sure);
        // 11: the download started, 14: it is done and the installer was asked for.
        state.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    ((TextView) state.actionButton).setText(R.string.update_downloading);
                } else if (msg.what == 14) {
                    dismiss();
                }
            }
        };
        state.actionButton.setOnClickListener(new ActionClickListener(state, record));
        findViewById(R.id.ifltek_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
