package com.raldevel.fakecall.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * RESPOND_VIA_MESSAGE service that the default SMS app must declare; the app sends no replies.
 */
public class RespondViaMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
