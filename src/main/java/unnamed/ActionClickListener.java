/*
 * Handles a click on a panel's action button: once the shared DownloadState has an updater and is
 * allowed to start, it marks the panel started, shows the progress view, disables the button and
 * starts the updater with the payload.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final DownloadState panel;
    public final RecordData payload;

    public ActionClickListener(DownloadState panel, RecordData payload) {
        this.panel = panel;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until an updater is set, and ignored after a start unless
        // restartAllowed is set.
        if (panel.updater == null || (panel.started && !panel.restartAllowed)) return;

        panel.started = true;
        panel.progressView.setVisibility(android.view.View.VISIBLE);
        panel.actionButton.setEnabled(false);
        panel.actionButton.setClickable(false);
        // firstStart is static, so it is read before being cleared here, and every later click on
        // any panel passes false.
        panel.updater.start(payload, DownloadState.firstStart, new DownloadListener(this));
        DownloadState.firstStart = false;
        Handler handler = panel.handler;
        if (handler != null) {
            handler.sendEmptyMessage(11);
        }
    }
}
