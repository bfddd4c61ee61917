/*
 * An activity whose only behaviour is the base onCreate; the annotation suppresses lint's
 * unregistered-activity check.
 */
package com.raldevel.fakecall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

@SuppressLint("Registered")
public class TeachActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
