/*
 * Carries out a scheduled fake SMS or fake call as a WorkManager job. The "ActionType" input picks
 * the path. "SMS" writes a message record, with optional notification sound and vibration. "CALL"
 * opens the call screen matching the stored UI type and passes every argument on. Any other action
 * type does nothing and still reports success.
 */
package com.raldevel.fakecall.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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
import unnamed.SmsInserter;
import unnamed.SmsRecord;
import unnamed.StringHelper;
import unnamed.UiType;

@Deprecated
public class SendMessageCallTask extends Worker {
    /**
     * Call arguments as a Bundle. When it is still null at doWork, it is built from the input
     * data's key-value map, so a value set before the worker runs replaces the input data for
     * calls.
     */
    public Bundle callArgs;
    public SendMessageCallTask(Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public Result doWork() {
        Log.d("fakecall","SendMessageCallTask calleed");
        Data data = getInputData();
        if(data ==null){
            return null;
        }
        // Call arguments come from callArgs; WorkManager hands over only the input data, so
        // callArgs is filled from it when nothing set it.
        if(callArgs==null){
            callArgs = FakeCallUtils.toBundle(data.getKeyValueMap());
        }
        Context context = getApplicationContext();
        String actionType = data.getString("ActionType");
        if(TextUtils.equals(actionType,"SMS")){
            // Unlike the receiver and job paths, every SMS flag here defaults to true and the time
            // defaults to now. Example: empty input gives a received, read, sent message dated at
            // run time, with type 0.
            boolean receive = data.getBoolean("receive",true);
            boolean remind = data.getBoolean("remind",true);
            boolean ring = data.getBoolean("ring",true);
            boolean shake = data.getBoolean("shake",true);
            boolean sendSuccess = data.getBoolean("sendsuccess",true);
            boolean readStatus = data.getBoolean("readstatus",true);
            long date = data.getLong("time",System.currentTimeMillis());
            String number = data.getString("number");
            String content = data.getString("content");
            int type = data.getInt("type",0);
            // Sound and vibration play only for a received message with reminders on. The & on two
            // booleans gives the same result as &&, only without short-circuiting.
            if (receive & remind) {
                if(ring){
                    FakeCallUtils.playNotificationRingtone(context);
                }
                if(shake){
                    FakeCallUtils.startVibration(context);
                }
            }
            // The status argument is 0 when sendsuccess is true and 128 otherwise. No SIM holder
            // is passed here, unlike the receiver and job versions.
            SmsRecord smsRecord = new SmsRecord(
                    number,
                    0,
                    date,
                    readStatus,
                    sendSuccess ? 0 : 128,
                    type,
                    content
            );
            new SmsInserter(context).insertSms(smsRecord);
        }
        else if(TextUtils.equals(actionType,"CALL")){
            // The call path reads from callArgs rather than data, so a callArgs set beforehand
            // wins. The screen receives the whole bundle, not only the keys read here.
            long duration = callArgs.getLong("duration");
            String name = callArgs.getString("name");
            String phoneNumber = callArgs.getString("phonenumber");
            int type = callArgs.getInt("type");
            long dialtime = callArgs.getLong("dialtime");
            boolean isnew = callArgs.getBoolean("isnew");
            int repeat = callArgs.getInt("repeat");
            long repeatdivider = callArgs.getLong("repeatdivider");
            boolean connected = callArgs.getBoolean("connected");
            // "ui" holds the UiType ordinal, as in TaskReceiver and TimeJobService.
            UiType uiType = UiType.values()[callArgs.getInt("ui")];
            String voice = callArgs.getString("voice");
            boolean ifRemind = callArgs.getBoolean("ifremind");
            boolean ifShake = callArgs.getBoolean("ifshake");
            boolean ifRing = callArgs.getBoolean("ifring");
            // Each UiType maps to one call screen, started from the application context with
            // FLAG_ACTIVITY_NEW_TASK. A type with no branch, such as SMALL_POP, opens nothing.
            if(uiType==UiType.ANDROID){
                StringHelper.launchCallUi(context, AndroidCall.class, Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.LENOVO){
                StringHelper.launchCallUi(context, LenovoCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);

            }
            else if(uiType==UiType.SAMSUNG){
                StringHelper.launchCallUi(context,GalaxyCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.XIAOMI){
                StringHelper.launchCallUi(context, MiuiV8Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.XIAOMIV6){
                StringHelper.launchCallUi(context, MiuiV6Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.XIAOMIV7){
                StringHelper.launchCallUi(context, MiuiV7Call.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.CALLUI360){
                StringHelper.launchCallUi(context, CallUi360.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.HUAWEI){
                StringHelper.launchCallUi(context, HuaweiUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.WECHAT){
                StringHelper.launchCallUi(context, WeChatCall.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.VIVO){
                StringHelper.launchCallUi(context, VivoUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }
            else if(uiType==UiType.OPPO){
                StringHelper.launchCallUi(context, OppoUI.class,Intent.FLAG_ACTIVITY_NEW_TASK,callArgs);
            }

        }
        // Success is returned for every non-null input, including an unknown action type.
        return Result.success();
    }
}
