package com.raldevel.fakecall.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import unnamed.SmsInserter;
import unnamed.SmsRecord;

/**
 * SMS_DELIVER receiver of the default SMS app: while this app holds the role, incoming messages
 * reach only this receiver, so they are written to the inbox here.
 */
public class SmsDeliverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        SmsMessage first = messages[0];
        new SmsInserter(context).insertSms(new SmsRecord(first.getOriginatingAddress(), 0,
                first.getTimestampMillis(), false, 0, Telephony.Sms.MESSAGE_TYPE_INBOX, body.toString()));
    }
}
