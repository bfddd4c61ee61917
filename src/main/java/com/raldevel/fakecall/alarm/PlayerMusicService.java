/*
 * Keeps a looping silent track playing inside a service that runs in the foreground on Android O
 * and later. onCreate prepares the player once, each start command plays it on a new thread, and
 * onDestroy stops and releases it.
 */
package com.raldevel.fakecall.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.raldevel.fakecall.R;

public class PlayerMusicService extends Service {

    public MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on, a started service must call startForeground with a notification on a
        // channel. A high-importance channel is created here, with notification id 1 and an empty
        // notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "PlayerMusicService";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "PlayerMusicService", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(),channelId).build();
            startForeground(1,notification);
        }
        player = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        player.setLooping(true);
    }

    @Override
    public void onDestroy() {
        if(player!=null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(player !=null){
                    player.start();
                }
            }
        }).start();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and this method again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
