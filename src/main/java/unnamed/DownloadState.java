package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * State of the update dialog: its views, its handler (11 = started, 14 = done) and the download
 * flags.
 */
public class DownloadState {
    public static boolean firstStart = true;
    public AppCore updater;
    public boolean started;
    public boolean restartAllowed;
    public boolean downloadComplete;
    public View progressView;
    public View actionButton;
    public Handler handler;
}
