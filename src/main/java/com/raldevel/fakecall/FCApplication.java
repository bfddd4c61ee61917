package com.raldevel.fakecall;

import android.app.Application;

public class FCApplication extends Application {
}
