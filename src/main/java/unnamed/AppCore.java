/*
 * Downloads an app update on a background thread, then installs it. start creates the notification
 * channel on first use and builds one notification builder, held in a DialogConfig. It hands all
 * of this to an AppUpdateDownloader thread. updateNotification reuses that same builder for each
 * progress step and, once done, makes a tap on the notification launch the installer. installApk
 * checks the right to install packages first. When the right is missing, it stores the path in
 * pendingApk and opens settings, and handleActivityResult retries with that path.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.raldevel.fakecall.FCApplication;

import java.io.File;

/**
 * App update: downloads the APK on a thread with a progress notification, then asks to install it.
 */
public class AppCore {
    public static final String TAG = "AppUpdateManager";
    public static final String CHANNEL_ID = "app_update";
    public static final int NOTIFICATION_ID = 10010;
    public static final int INSTALL_PERMISSION_REQUEST = 10011;
    /**
     * Path waiting for the install right: set while the settings screen is open and cleared once
     * the installer is launched.
     */
    public String pendingApk;

    public interface UpdateCallback {
        void onResult(boolean allowRetry);
    }

    /**
     * Lazy holder: the instance is created when this nested class is first touched, which the
     * class loader does once and thread-safely.
     */
    public static class CoreHolder {
        public static final AppCore instance = new AppCore();
    }

    /**
     * firstStart is true for the first download of the process, which creates the channel.
     */
    public void start(RecordData record, boolean firstStart, UpdateCallback callback) {
        Context context = FCApplication.appContext;
        // Notification channels exist only from Android O, so older versions skip this step.
        if (firstStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
        }
        DialogConfig config = new DialogConfig(new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(record.title));
        String savePath = new File(context.getExternalFilesDir(null), "apk").getAbsolutePath();
        new Thread(new AppUpdateDownloader(this, savePath, record, "update.apk", context, config, callback)).start();
    }

    /**
     * When done, the notification opens the installer for apkPath.
     */
    public void updateNotification(Context context, int progress, String text, DialogConfig config, boolean done, String apkPath) {
        // setOngoing(!done) keeps the notification from being swiped away while the download runs.
        NotificationCompat.Builder builder = config.builder.setContentText(text).setOngoing(!done);
        if (done) {
            builder.setProgress(0, 0, false).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, installIntent(context, apkPath), PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            // The maximum is 100, so a progress of 40 draws a bar 40% full.
            builder.setProgress(100, progress, false);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    public Intent installIntent(Context context, String path) {
        File file = new File(path);
        // From Android N a file Uri may not leave the app, so a FileProvider content Uri is used,
        // with the package name plus .fileprovider as its authority.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Without the right to install packages, the settings screen opens first and the install
     * resumes in handleActivityResult.
     */
    public void installApk(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            pendingApk = path;
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            // Only an Activity can receive the result. From any other context the settings open in
            // a new task, and no result comes back to handleActivityResult.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(settings, INSTALL_PERMISSION_REQUEST);
            } else {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settings);
            }
            return;
        }
        pendingApk = null;
        context.startActivity(installIntent(context, path));
    }

    public void handleActivityResult(Activity activity, int requestCode) {
        // Other request codes are ignored, as are results when nothing is pending. installApk
        // checks the right again, so coming back without granting it opens settings once more.
        if (requestCode == INSTALL_PERMISSION_REQUEST && pendingApk != null) {
            installApk(activity, pendingApk);
        }
    }
}
