/*
 * Shows scheduled fake calls and fake SMS messages from a FakeCallRow list as list rows, each with
 * a title line, a multi-line detail text and cancel, edit and delete buttons. A row is handled as
 * a call when its action string equals "call" in any case, and as an SMS otherwise. The cancel
 * button rebuilds a broadcast PendingIntent for TaskReceiver and hands it to AlarmManager.cancel.
 * The delete button removes the record from the FAKECALL table. Both buttons then remove the
 * record from the list passed to the constructor, so the caller's list changes too.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.CallLog;
import android.provider.Telephony.Sms;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.alarm.TaskReceiver;

import java.util.ArrayList;

public class CallReminderAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Shared with the caller and changed in place by the cancel and delete handlers; getCount
     * reads its size, so it must not be null.
     */
    public ArrayList<FakeCallRow> records;

    public CallReminderAdapter(Context context, ArrayList<FakeCallRow> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Used by both the edit button and the row click; it forwards to onRowUpdated and does not
     * read the holder.
     */
    public static void onRowClicked(CallReminderAdapter adapter, ViewHolder holder) {
        adapter.onRowUpdated();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Recycled rows get their ViewHolder back from the view tag. All four click listeners are set
     * again on every bind, so each one captures the position this row is bound to now and not an
     * older one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.call_reminder_item, null);
            holder.timeText = convertView.findViewById(R.id.abbreviatedTextView);
            holder.cancelButton = convertView.findViewById(R.id.cancelicon);
            convertView.findViewById(R.id.detaillayout);
            holder.detailText = convertView.findViewById(R.id.detailtextview);
            holder.editButton = convertView.findViewById(R.id.expendicon);
            holder.typeIcon = convertView.findViewById(R.id.itemicon);
            holder.itemView = convertView.findViewById(R.id.listitemlayout);
            holder.deleteButton = convertView.findViewById(
                    R.id.deleteItem);
            // Stores the holder so the else branch can skip the findViewById lookups when this
            // view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The dialTime, smsTime and repeatDivider fields are strings parsed with Long.valueOf here
        // and in the handlers, so a non-numeric value throws NumberFormatException.
        final FakeCallRow record = records.get(position);
        String type = record.action;

        StringBuilder title = new StringBuilder();
        Resources res = context.getResources();

        // Any action other than "call", in any case, takes the SMS branch; a null action throws
        // here.
        if (type.equalsIgnoreCase("call")) {
            holder.typeIcon.setBackgroundResource(R.drawable.nocircle_blue_phone);
            title.append(FakeCallUtils.formatTime(Long.valueOf(record.dialTime)));
            title.append(" ");
            title.append(record.name);

            // A call stays pending until its last repeat is due, at dialTime + (repeat - 1) *
            // repeatDivider, with a 1.5 s margin. Example: dialTime 100000, repeat 3, divider
            // 60000 puts the last ring at 220000. At now = 218000, 219500 is not greater, so the
            // row stays pending with the cancel button shown. At now = 218600, 220100 is greater,
            // so the row turns black and the cancel button is hidden.
            if ((System.currentTimeMillis() + 1500)
                    > Long.valueOf(record.dialTime) + (record.repeat - 1) * Long.valueOf(record.repeatDivider)) {
                holder.timeText.setTextColor(res.getColor(R.color.black));
                holder.cancelButton.setVisibility(View.GONE);
            } else {
                holder.timeText.setTextColor(res.getColor(R.color.reminder_pending));
                holder.cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.typeIcon.setBackgroundResource(R.drawable.nocircle_blue_msg);
            title.append(FakeCallUtils.formatTime(Long.valueOf(record.smsTime)));
            title.append(" ");
            String smsContent = record.content;
            // Long messages are cut to their first five characters ("Hello world" becomes
            // "Hello"); text of five characters or fewer is kept whole.
            if (smsContent.length() >= 6) {
                smsContent = smsContent.substring(0, 5);
            }
            title.append(smsContent);

            // An SMS is pending only while its time is still in the future; unlike calls, there is
            // no margin.
            if (System.currentTimeMillis() > Long.valueOf(record.smsTime)) {
                holder.timeText.setTextColor(res.getColor(R.color.black));
                holder.cancelButton.setVisibility(View.GONE);
            } else {
                holder.timeText.setTextColor(res.getColor(R.color.reminder_pending));
                holder.cancelButton.setVisibility(View.VISIBLE);
            }
        }

        holder.timeText.setText(title.toString());

        StringBuilder detail = new StringBuilder();
        if (type.equalsIgnoreCase("call")) {
            detail.append(res.getString(R.string.reminder_call_type));
            detail.append(" :  ");
            // record.type is matched against the CallLog.Calls constants; any other value shows
            // the call-type label text.
            switch (record.type) {
                case CallLog.Calls.INCOMING_TYPE:
                    detail.append(res.getString(R.string.reminder_incoming));
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    detail.append(res.getString(R.string.reminder_outgoing));
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    detail.append(res.getString(R.string.reminder_missed));
                    break;
                default:
                    detail.append(res.getString(R.string.reminder_call_type));
            }
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_number));
            detail.append(" : ");
            detail.append(record.phoneNumber);
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_duration));
            detail.append(" :  ");
            detail.append(record.duration);
            detail.append(res.getString(R.string.reminder_seconds));
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_repeat));
            detail.append(" :  ");
            detail.append(record.repeat);
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_ring));
            detail.append(" :  ");
            detail.append(record.ring ? res.getString(R.string.reminder_yes) : res.getString(R.string.reminder_no));
        } else {
            detail.append(res.getString(R.string.reminder_sms_type));
            detail.append(" :  ");
            // Only MESSAGE_TYPE_SENT shows as sent; inbox and every other type show as received.
            switch (record.type) {
                case Sms.MESSAGE_TYPE_INBOX:
                    detail.append(res.getString(R.string.reminder_received));
                    break;
                case Sms.MESSAGE_TYPE_SENT:
                    detail.append(res.getString(R.string.reminder_sent));
                    break;
                default:
                    detail.append(res.getString(R.string.reminder_received));
            }
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_number));
            detail.append(" :  ");
            detail.append(record.phoneNumber);
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_content));
            detail.append(" :  ");
            detail.append(record.content);
            detail.append("\n");
            detail.append(res.getString(R.string.reminder_ring));
            detail.append(" :  ");
            detail.append(record.ring ? res.getString(R.string.reminder_yes) : res.getString(R.string.reminder_no));
        }
        holder.detailText.setText(detail);

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the record again by the position captured at bind time;
                // notifyDataSetChanged after a removal rebinds rows, so the positions refresh.
                final FakeCallRow infoRecord = records.get(position);
                // Extras take no part in PendingIntent matching, so the TaskReceiver component and
                // the request code decide which alarm AlarmManager.cancel removes.
                Intent intent = new Intent(context, TaskReceiver.class);
                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                int requestCode = 0;
                if (infoRecord.action.equalsIgnoreCase("CALL")) {
                    intent.putExtra("duration", infoRecord.duration);
                    intent.putExtra("name", infoRecord.name);
                    intent.putExtra("phonenumber", infoRecord.phoneNumber);
                    intent.putExtra("type", infoRecord.type);
                    intent.putExtra("dialtime", Long.valueOf(infoRecord.dialTime));
                    intent.putExtra("isnew", true);
                    intent.putExtra("repeat", infoRecord.repeat);
                    intent.putExtra("repeatdivider", Long.valueOf(infoRecord.repeatDivider));
                    intent.putExtra("connected", infoRecord.isConnected());
                    // Maps the stored ui index 0 to 3 to a UiType; any other value leaves out the
                    // "ui" extra.
                    switch (infoRecord.getUi()) {
                        case 0:
                            intent.putExtra("ui", UiType.ANDROID);
                            break;
                        case 1:
                            intent.putExtra("ui", UiType.XIAOMI);
                            break;
                        case 2:
                            intent.putExtra("ui", UiType.SAMSUNG);
                            break;
                        case 3:
                            intent.putExtra("ui", UiType.LENOVO);
                            break;
                    }
                    intent.putExtra("voice", infoRecord.getVoice());
                    intent.putExtra("ifremind", infoRecord.remind);
                    intent.putExtra("ifshake", infoRecord.shake);
                    intent.putExtra("ifring", infoRecord.ring);
                    // The scheduler's request code is dialTime cut to an int. This fallback is used
                    // only when dialTime doesn't parse.
                    requestCode = (int) (System.currentTimeMillis() / 1000 - 60);
                    try {
                        // The cast keeps the low 32 bits: for example, "5000000000" becomes
                        // 705032704. This only finds the alarm if the scheduler used the same
                        // cast.
                        requestCode = (int) Long.parseLong(infoRecord.dialTime);
                    } catch (Exception ignored) {

                    }
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                            intent, 0);
                    alarmManager.cancel(pendingIntent);
                } else {
                    // Unlike the call branch, there is no fallback here, so a non-numeric smsTime
                    // throws inside the click handler.
                    long timestamp = Long.valueOf(infoRecord.smsTime);
                    // Cut to an int the same way as the scheduler's request code.
                    intent.putExtra("remind", infoRecord.remind);
                    intent.putExtra("receive", infoRecord.isReceive());
                    intent.putExtra("ring", infoRecord.ring);
                    intent.putExtra("shake", infoRecord.shake);
                    intent.putExtra("time", (int) timestamp);
                    intent.putExtra("number", infoRecord.phoneNumber);
                    intent.putExtra("content", infoRecord.content);
                    intent.putExtra("sendsuccess", infoRecord.isSendSuccess());
                    intent.putExtra("readstatus", infoRecord.isReadStatus());
                    intent.putExtra("type", infoRecord.type);
                    // The request code is the same truncated timestamp that is put in the "time"
                    // extra.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)
                            timestamp, intent, 0);
                    alarmManager.cancel(pendingIntent);
                }

                // Only the list entry is dropped; this handler does not touch the FAKECALL table.
                records.remove(position);
                notifyDataSetChanged();
                FakeCallUtils.showToast(context, R.string.reminder_cancelled);

            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(CallReminderAdapter.this, holder);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(CallReminderAdapter.this, holder);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time may be stale after earlier removals, so an
                // empty list or an out-of-range position is ignored instead of throwing from
                // records.get.
                if (records.size() == 0) {
                    return;
                }
                if (position >= records.size()) {
                    return;
                }
                final FakeCallRow infoRecord = records.get(position);
                // A new helper is opened on every click and closed after the delete. The id is bound
                // as a string argument.
                SQLiteOpenHelper helper = new FakeCallDbHelper(context);
                Integer recordId = infoRecord.id;
                helper.getWritableDatabase().execSQL("delete from FAKECALL where id=?",
                        new Object[]{recordId.toString()});
                helper.close();
                // The list entry is removed after the table row; this handler does not cancel any
                // pending alarm for the record.
                records.remove(position);
                notifyDataSetChanged();

                FakeCallUtils.showToast(context, R.string.reminder_deleted);
            }
        });

        return convertView;
    }

    public final void onRowUpdated() {

    }

    /**
     * Holds one inflated row's child views so getView looks them up only once per new view; it is
     * an inner class, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder {
        public View itemView;
        public ImageView typeIcon;
        public TextView timeText;
        public TextView detailText;
        public ImageButton cancelButton;
        public ImageButton deleteButton;
        public ImageView editButton;
    }

}
