package com.raldevel.fakecall.sms;

import android.app.Activity;
import android.os.Bundle;

/**
 * SEND/SENDTO target that the default SMS app must declare; opens the app.
 */
public class ComposeSmsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        finish();
    }
}
