/*
 * Carries out a scheduled fake SMS or fake call as a JobScheduler job, with the same two paths as
 * the broadcast receiver. onStartJob turns the job's PersistableBundle extras into a Bundle. It
 * then either inserts an SMS record with optional sound and vibration, or launches the call screen
 * for the stored UiType through StringHelper.launchCallUi with the whole bundle. All of this
 * finishes inside onStartJob, which then reports no remaining work.
 */
package com.raldevel.fakecall.alarm;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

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

import unnamed.FakeCallUtils;
import unnamed.RomAdapterHolder;
import unnamed.SmsInserter;
import unnamed.SmsRecord;
import unnamed.StringHelper;
import unnamed.UiType;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TimeJobService extends JobService {

    /**
     * START_STICKY asks the system to recreate the service if it is killed while started.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }

    /**
     * Runs on the main thread, as JobService callbacks do, so the sound, vibration, insert and
     * activity start all happen there. A null JobParameters returns true without doing anything.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Context context = getBaseContext();
        if(jobParameters==null){
            return true;
        }
        PersistableBundle extras = jobParameters.getExtras();
        // Both the SMS and call paths read from this Bundle, and the call path forwards it whole.
        Bundle data = FakeCallUtils.toBundle(extras);
        String actionType = data.getString("ActionType");
        if(TextUtils.equals(actionType,"SMS")){
            // Missing flags read as false and a missing time as 0, as in the broadcast receiver,
            // not the WorkManager defaults of true and now.
            boolean receive = data.getBoolean("receive");
            boolean remind = data.getBoolean("remind");
            boolean ring = data.getBoolean("ring");
            boolean shake = data.getBoolean("shake");

            boolean sendSuccess = data.getBoolean("sendsuccess");
            boolean readStatus = data.getBoolean("readstatus");
            long date = data.getLong("time");
            String number = data.getString("number");
            String content = data.getString("content");
            int type = data.getInt("type");
            // The SIM holder is fetched as a Serializable and cast; an absent key gives null.
            RomAdapterHolder sim = (RomAdapterHolder) data.getSerializable("sim");
            if (receive & remind) {
                if(ring){
                    FakeCallUtils.playNotificationRingtone(context);
                }
                if(shake){
                    FakeCallUtils.startVibration(context);
                }
            }
            // The status argument is 0 when sendsuccess is true and 128 otherwise.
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
            // duration is read with getInt, so a value stored as a long reads as 0.
            int duration = data.getInt("duration");
            String name = data.getString("name");
            String phoneNumber = data.getString("phonenumber");
            int type = data.getInt("type");
            long dialtime = data.getLong("dialtime");
            boolean isnew = data.getBoolean("isnew");
            int repeat = data.getInt("repeat");
            long repeatdivider = data.getLong("repeatdivider");
            boolean connected = data.getBoolean("connected");
            // "ui" holds the UiType ordinal, so the enum order must match the sender's. Values
            // with no branch here, such as SMALL_POP, launch nothing.
            UiType uiType = UiType.values()[data.getInt("ui")];
            String voice = data.getString("voice");
            boolean ifRemind = data.getBoolean("ifremind");
            boolean ifShake = data.getBoolean("ifshake");
            boolean ifRing = data.getBoolean("ifring");
            // Each branch opens one call screen from the base context. FLAG_ACTIVITY_NEW_TASK is
            // needed because this is not an activity.
            if(uiType==UiType.ANDROID){
                StringHelper.launchCallUi(context, AndroidCall.class, Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.LENOVO){
                StringHelper.launchCallUi(context, LenovoCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);

            }
            else if(uiType==UiType.SAMSUNG){
                StringHelper.launchCallUi(context,GalaxyCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.XIAOMI){
                StringHelper.launchCallUi(context, MiuiV8Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.XIAOMIV6){
                StringHelper.launchCallUi(context, MiuiV6Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.XIAOMIV7){
                StringHelper.launchCallUi(context, MiuiV7Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.CALLUI360){
                StringHelper.launchCallUi(context, CallUi360.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.HUAWEI){
                StringHelper.launchCallUi(context, HuaweiUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.WECHAT){
                StringHelper.launchCallUi(context, WeChatCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.VIVO){
                StringHelper.launchCallUi(context, VivoUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }
            else if(uiType==UiType.OPPO){
                StringHelper.launchCallUi(context, OppoUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,data);
            }

        }



        // The work is done here, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job if it is stopped before it
        // finishes.
        return true;
    }
}
