/*
 * Carries out a scheduled fake SMS or fake call when its broadcast arrives. An "SMS" action
 * inserts a message, with an optional SIM holder, and may play a notification sound and vibrate. A
 * "CALL" action either starts FloatingWindowService for the small pop-up style, or opens the
 * full-screen call activity for the chosen UiType with every extra passed on. On MIUI it also arms
 * a 1 s check that stores miui_back_start_info as false when FakeCallUtils.running has not turned
 * true by then.
 */
package com.raldevel.fakecall.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.raldevel.fakecall.callui.AndroidCall;
import com.raldevel.fakecall.callui.CallUi360;
import com.raldevel.fakecall.callui.GalaxyCall;
import com.raldevel.fakecall.callui.HuaweiUI;
import com.raldevel.fakecall.callui.LenovoCall;
import com.raldevel.fakecall.callui.MiuiV6Call;
import com.raldevel.fakecall.callui.MiuiV7Call;
import com.raldevel.fakecall.callui.MiuiV8Call;
import com.raldevel.fakecall.callui.OppoUI;
import com.raldevel.fakecall.callui.VivoUI;
import com.raldevel.fakecall.callui.WeChatCall;

import java.util.concurrent.TimeUnit;

import unnamed.BackgroundExecutor;
import unnamed.FakeCallUtils;
import unnamed.RomAdapterHolder;
import unnamed.SettingsStore;
import unnamed.SmsInserter;
import unnamed.SmsRecord;
import unnamed.UiType;

public class TaskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("fakecall","alarm manager called");
        if(intent==null){
            return;
        }
        // Missing keys read as false, 0 or null. So, unlike the WorkManager path, an SMS sent
        // without flags gets no sound, no vibration and time 0.
        Bundle data = intent.getExtras();
        String actionType = data.getString("ActionType");
        if(TextUtils.equals(actionType,"SMS")){
            boolean receive = data.getBoolean("receive");
            boolean remind = data.getBoolean("remind");
            boolean ring = data.getBoolean("ring");
            boolean shake = data.getBoolean("shake");

            boolean sendSuccess = data.getBoolean("sendsuccess");
            boolean readStatus = data.getBoolean("readstatus");
            long date = data.getLong("time");
            String number = data.getString("number");
            String content = data.getString("content");
            // The SIM holder arrives as a Serializable extra and is cast to RomAdapterHolder; an
            // absent key passes null on.
            RomAdapterHolder sim = (RomAdapterHolder) data.getSerializable("sim");
            int type = data.getInt("type");
            if (receive & remind) {
                if(ring){
                    FakeCallUtils.playNotificationRingtone(context);
                }
                if(shake){
                    FakeCallUtils.startVibration(context);
                }
            }
            SmsRecord smsRecord = new SmsRecord(
                    number,
                    0,
                    date,
                    readStatus,
                    sendSuccess ? 0 : 128,
                    type,
                    content,
                    sim
            );
            new SmsInserter(context).insertSms(smsRecord);
        }
        else if(TextUtils.equals(actionType,"CALL")){
            // duration is read as an int, which matches FloatingWindowService's getInt read of the
            // same forwarded extras.
            int duration = data.getInt("duration");
            String name = data.getString("name");
            String phoneNumber = data.getString("phonenumber");
            int type = data.getInt("type");
            long dialtime = data.getLong("dialtime");
            boolean isnew = data.getBoolean("isnew");
            int repeat = data.getInt("repeat");
            long repeatdivider = data.getLong("repeatdivider");
            boolean connected = data.getBoolean("connected");
            // ui is an ordinal into UiType.values(); a value outside the enum throws before
            // anything is launched.
            UiType uiType = UiType.values()[data.getInt("ui")];
            String voice = data.getString("voice");
            boolean ifRemind = data.getBoolean("ifremind");
            boolean ifShake = data.getBoolean("ifshake");
            boolean ifRing = data.getBoolean("ifring");
            // CallUi360 is the default target and is kept when no branch below matches.
            Intent i = new Intent(context, CallUi360.class);
            if(uiType==UiType.ANDROID){
                i = new Intent(context, AndroidCall.class);
            }
            else if(uiType==UiType.LENOVO){
                i = new Intent(context, LenovoCall.class);
            }
            else if(uiType==UiType.SAMSUNG){
                i = new Intent(context, GalaxyCall.class);
            }
            else if(uiType==UiType.XIAOMI){
                i = new Intent(context, MiuiV8Call.class);
            }
            else if(uiType==UiType.XIAOMIV6){
                i = new Intent(context, MiuiV6Call.class);
            }
            else if(uiType==UiType.XIAOMIV7){
                i = new Intent(context, MiuiV7Call.class);
            }
            else if(uiType==UiType.CALLUI360){
                i = new Intent(context, CallUi360.class);
            }
            else if(uiType==UiType.WECHAT){
                i = new Intent(context, WeChatCall.class);
            }
            else if(uiType==UiType.HUAWEI){
                i = new Intent(context, HuaweiUI.class);
            }
            else if(uiType==UiType.VIVO){
                i = new Intent(context, VivoUI.class);
            }
            else if(uiType==UiType.OPPO){
                i = new Intent(context, OppoUI.class);
            }
            else if(uiType==UiType.SMALL_POP){
                Intent service = new Intent(context, FloatingWindowService.class);
                service.putExtras(data);
                context.startService(service);
                return;
            }
            if(FakeCallUtils.isMiuiRom()){
                // The flag is cleared before the launch. If nothing sets it back within 1000 ms,
                // the stored setting becomes false. Example: if the flag is true again after 300
                // ms, the scheduled check finds it true and writes nothing.
                FakeCallUtils.running = false;
                // 一秒后仍未启动界面则记录后台启动受限
                BackgroundExecutor.InstanceHolder.INSTANCE.executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if(!FakeCallUtils.running){
                            SettingsStore.prefsEditor.putBoolean("miui_back_start_info",false);
                            // commit writes the preference synchronously on the executor's thread.
                            SettingsStore.prefsEditor.commit();
                        }
                    }
                },1000,TimeUnit.MILLISECONDS);
            }
            // A receiver has no activity task, so starting an activity needs
            // FLAG_ACTIVITY_NEW_TASK. The screen gets all extras exactly as received.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtras(data);
            context.startActivity(i);

        }
    }
}
