package com.raldevel.fakecall.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * WAP_PUSH_DELIVER receiver that the default SMS app must declare; the app handles no MMS.
 */
public class MmsDeliverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
