/*
 * Opens a small window pinned to the top-left corner and registers itself with ActivityWatcher,
 * whose held activity MainActivity finishes on resume. When destroyed, it scans the running
 * processes for one named after this package. If none matches, it starts MainActivity in a new
 * task.
 */
package com.raldevel.fakecall.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import unnamed.ActivityWatcher;

public class SinglePixelActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Top-left gravity with zero offsets anchors the 300 by 300 window at the screen corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 300;
        params.width = 300;
        window.setAttributes(params);
        ActivityWatcher.getInstance(this).register(this);
    }

    @Override
    public void onDestroy() {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // The scan stops at the first process whose name equals the package name; with no match,
        // MainActivity is started with FLAG_ACTIVITY_NEW_TASK and a log line is written.
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (packageName.equals(info.processName)) {
                isAppRunning = true;
                break;
            }
        }

        // restart the main screen if the app process was killed
        if (!isAppRunning) {
            Intent newIntent = new Intent(SinglePixelActivity.this, MainActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
            Log.i("SinglePixelActivity", "MainActivity---->APP被干掉了，我要重启它");
        }
        super.onDestroy();
    }
}
