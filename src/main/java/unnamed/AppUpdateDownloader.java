/*
 * Downloads an update package from the record's URL into savePath/fileName on the thread that runs
 * it, reporting percentage progress through the AppCore notification helper, then flags the owning
 * panel and asks AppCore to install the file. The constructor only stores its collaborators, and
 * run does all the work. If external storage isn't mounted, run returns without any download,
 * notification or callback. Any exception cancels the update notification and deletes the partly
 * written file.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateDownloader implements Runnable {
    public final String savePath;
    public final RecordData info;
    public final String fileName;
    public final Context context;
    public final DialogConfig notification;
    public final AppCore.UpdateCallback listener;
    public final AppCore updater;

    public AppUpdateDownloader(AppCore appCore, String savePath, RecordData record, String fileName, Context context, DialogConfig config, AppCore.UpdateCallback callback) {
        this.updater = appCore;
        this.savePath = savePath;
        this.info = record;
        this.fileName = fileName;
        this.context = context;
        this.notification = config;
        this.listener = callback;
    }

    @Override
    public void run() {
        try {
            // Only the mounted state proceeds; read-only or absent storage skips everything
            // silently.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File downloadDir = new File(this.savePath);
                if (!downloadDir.exists()) {
                    // mkdir creates only the last directory level, so the parent of savePath must
                    // already exist or the FileOutputStream below throws.
                    downloadDir.mkdir();
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(this.info.url).openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                int totalSize = conn.getContentLength();
                File downloadFile = new File(this.savePath, this.fileName);
                FileOutputStream fos = new FileOutputStream(downloadFile);
                byte[] buffer = new byte[1024];
                int downloadedSize = 0;
                while (true) {
                    int length = is.read(buffer);
                    downloadedSize += length;
                    // Progress is computed before the end-of-stream check, so the value from the
                    // final read is thrown away; e.g. with totalSize 2048, the first 1024-byte
                    // read gives 50.
                    int progress = (int) ((((float) downloadedSize) / ((float) totalSize)) * 100.0f);
                    if (length <= 0) {
                        break;
                    }
                    this.updater.updateNotification(this.context, progress, "已下载" + progress + "%", this.notification, false, "");
                    fos.write(buffer, 0, length);
                }
                // The final notification passes true and the absolute path, where the progress
                // updates pass false and an empty string.
                this.updater.updateNotification(this.context, 100, "下载完成", this.notification, true, downloadFile.getAbsolutePath());
                AppCore.UpdateCallback callback = this.listener;
                if (callback != null) {
                    // The callback is cast to DownloadListener; any other implementation throws
                    // here, which lands in the catch block and deletes the downloaded file.
                    DownloadListener downloadListener = (DownloadListener) callback;
                    downloadListener.owner.panel.downloadComplete = true;
                    Handler handler = downloadListener.owner.panel.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(14);
                    }
                }
                this.updater.installApk(this.context, downloadFile.getAbsolutePath());
                fos.close();
                is.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // Errors while cancelling are swallowed so that the cleanup of the partial file
                // below still runs.
                this.context.getSystemService(NotificationManager.class).cancel(AppCore.NOTIFICATION_ID);
            } catch (Exception ex2) {
            }
            File downloadFile = new File(this.savePath, this.fileName);
            if (downloadFile.exists()) {
                try {
                    downloadFile.delete();
                } catch (Exception ex3) {
                    Log.d("AppUpdateManager", "delete install file fail:" + ex3.getMessage());
                }
            }
        }
    }
}
