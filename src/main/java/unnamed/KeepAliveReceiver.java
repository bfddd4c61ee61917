package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.raldevel.fakecall.activity.SinglePixelActivity;
import com.raldevel.fakecall.alarm.PlayerMusicService;

/**
 * Keeps the process alive while the screen is off (so scheduled calls still ring): the one-pixel
 * screen and the silent player start at screen off and stop when the user is back.
 */
public class KeepAliveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent pixel = new Intent(context, SinglePixelActivity.class);
            pixel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pixel);
            // The service goes to the foreground at once (Android O+), as the app may be in the background.
            ContextCompat.startForegroundService(context, new Intent(context, PlayerMusicService.class));
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            ActivityWatcher watcher = ActivityWatcher.getInstance(context);
            Activity activity = watcher.activityRef == null ? null : watcher.activityRef.get();
            if (activity != null) {
                activity.finish();
            }
            watcher.clear();
            context.stopService(new Intent(context, PlayerMusicService.class));
        }
    }
}
