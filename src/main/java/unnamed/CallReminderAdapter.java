package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.raldevel.fakecall.alarm.TaskReceiver;

import java.util.ArrayList;

/**
 * Lists scheduled fake calls and SMS records. Each row can cancel its pending alarm, or remove the
 * record from the FAKECALL table.
 */
public class CallReminderAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<AdSettings> records;

    public CallReminderAdapter(Context context, ArrayList<AdSettings> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The holder is ignored. Both row clicks and edit clicks end in onRowUpdated, which has an
     * empty body.
     */
    public static void onRowClicked(CallReminderAdapter adapter, ViewHolder holder) {
        adapter.onRowUpdated();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    /**
     * This always returns null, and getItemId always returns 0, so callers must read rows from
     * records directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated only when none is recycled. The holder rides in the tag so later
        // binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(2131362050, null);
            holder.timeText = (TextView) convertView.findViewById(2131230732);
            holder.cancelButton = (ImageButton) convertView.findViewById(2131230814);
            convertView.findViewById(2131230853);
            holder.detailText = (TextView) convertView.findViewById(2131230854);
            holder.editButton = (ImageView) convertView.findViewById(2131230875);
            holder.typeIcon = (ImageView) convertView.findViewById(2131230943);
            holder.itemView = convertView.findViewById(2131231656);
            holder.deleteButton = (ImageButton) convertView.findViewById(
                    2131230849);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AdSettings record = records.get(position);
        // Any category other than "call" (case ignored) is drawn as an SMS. A null category throws
        // here.
        String type = record.category;

        StringBuilder title = new StringBuilder();
        Resources res = context.getResources();

        if (type.equalsIgnoreCase("call")) {
            holder.typeIcon.setBackgroundResource(2131165722);
            title.append(FakeCallUtils.formatTime(Long.valueOf(record.dialTime)));
            title.append(" ");
            title.append(record.name);

            // A call stays pending until its last repeat fires, with 1.5 s of slack. For example,
            // dialTime 10000, repeatCount 3 and interval 5000 put the last ring at 20000, so the
            // row greys once the clock passes 18500.
            if ((System.currentTimeMillis() + 1500)
                    > Long.valueOf(record.dialTime) + (record.repeatCount - 1) * Long.valueOf(record.repeatInterval)) {
                holder.timeText.setTextColor(res.getColor(R.color.black));
                holder.cancelButton.setVisibility(View.GONE);
            } else {
                holder.timeText.setTextColor(res.getColor(2131034280));
                holder.cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.typeIcon.setBackgroundResource(2131165721);
            title.append(FakeCallUtils.formatTime(Long.valueOf(record.smsTime)));
            title.append(" ");
            String smsContent = record.content;
            // Content of six or more characters is cut to its first five, so "Hello world" shows
            // as "Hello". Exactly five characters are kept whole.
            if (smsContent.length() >= 6) {
                smsContent = smsContent.substring(0, 5);
            }
            title.append(smsContent);

            // SMS rows have no repeats and no slack; they grey once smsTime has passed.
            if (System.currentTimeMillis() > Long.valueOf(record.smsTime)) {
                holder.timeText.setTextColor(res.getColor(R.color.black));
                holder.cancelButton.setVisibility(View.GONE);
            } else {
                holder.timeText.setTextColor(res.getColor(2131034280));
                holder.cancelButton.setVisibility(View.VISIBLE);
            }
        }

        holder.timeText.setText(title.toString());

        StringBuilder detail = new StringBuilder();
        if (type.equalsIgnoreCase("call")) {
            detail.append(res.getString(2131624020));
            detail.append(" :  ");
            // Unknown type codes fall back to the same label as the header.
            switch (record.type) {
                case 1:
                    detail.append(res.getString(2131624237));
                    break;
                case 2:
                    detail.append(res.getString(2131624070));
                    break;
                case 3:
                    detail.append(res.getString(2131624371));
                    break;
                default:
                    detail.append(res.getString(2131624020));
            }
            detail.append("\n");
            detail.append(res.getString(2131624214));
            detail.append(" : ");
            detail.append(record.phoneNumber);
            detail.append("\n");
            detail.append(res.getString(2131624023));
            detail.append(" :  ");
            detail.append(record.duration);
            detail.append(res.getString(2131624266));
            detail.append("\n");
            detail.append(res.getString(2131624247));
            detail.append(" :  ");
            detail.append(record.repeatCount);
            detail.append("\n");
            detail.append(res.getString(2131624117));
            detail.append(" :  ");
            detail.append(record.ring ? res.getString(2131624394) : res.getString(2131624186));
        } else {
            detail.append(res.getString(2131624292));
            detail.append(" :  ");
            switch (record.type) {
                case 1:
                    detail.append(res.getString(2131624238));
                    break;
                case 2:
                    detail.append(res.getString(2131624270));
                    break;
                default:
                    detail.append(res.getString(2131624238));
            }
            detail.append("\n");
            detail.append(res.getString(2131624214));
            detail.append(" :  ");
            detail.append(record.phoneNumber);
            detail.append("\n");
            detail.append(res.getString(2131624294));
            detail.append(" :  ");
            detail.append(record.content);
            detail.append("\n");
            detail.append(res.getString(2131624117));
            detail.append(" :  ");
            detail.append(record.ring ? res.getString(2131624394) : res.getString(2131624186));
        }
        holder.detailText.setText(detail);

        // Listeners are reattached on every bind because a recycled view would otherwise keep the
        // position of its previous row.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdSettings infoRecord = records.get(position);
                Intent intent = new Intent(context, TaskReceiver.class);
                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Only the action, component and request code make the PendingIntent match the
                // scheduled one. Extras take no part in that match.
                int hashCode = 0;
                if (infoRecord.category.equalsIgnoreCase("CALL")) {
                    intent.setAction("CALL");
                    intent.putExtra("duration", infoRecord.duration);
                    intent.putExtra("name", infoRecord.name);
                    intent.putExtra("phonenumber", infoRecord.phoneNumber);
                    intent.putExtra("type", infoRecord.type);
                    intent.putExtra("dialtime", Long.valueOf(infoRecord.dialTime));
                    intent.putExtra("isnew", true);
                    intent.putExtra("repeat", infoRecord.repeatCount);
                    intent.putExtra("repeatdivider", Long.valueOf(infoRecord.repeatInterval));
                    intent.putExtra("connected", infoRecord.getConnected());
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
                    // This fallback is used only when dialTime doesn't parse as an int. A
                    // millisecond time such as 1700000000000 is out of int range and lands here.
                    hashCode = (int) (System.currentTimeMillis() / 1000 - 60);
                    try {
                        hashCode = Integer.valueOf(infoRecord.dialTime);
                    } catch (Exception ignored) {

                    }
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hashCode,
                            intent, 0);
                    alarmManager.cancel(pendingIntent);
                } else {
                    long timestamp = Long.valueOf(infoRecord.smsTime);
                    // The timestamp is divided by 10 until it is at most 1,000,000,000, so it fits
                    // in an int. For example, 1700000000000 ends as 170000000. The same value
                    // becomes the request code and the "time" extra.
                    while (timestamp > 1000000000) {
                        timestamp = timestamp / 10;
                    }
                    intent.setAction("SMS");
                    intent.putExtra("remind", infoRecord.remind);
                    intent.putExtra("receive", infoRecord.getReceive());
                    intent.putExtra("ring", infoRecord.ring);
                    intent.putExtra("shake", infoRecord.shake);
                    intent.putExtra("time", (int) timestamp);
                    intent.putExtra("number", infoRecord.phoneNumber);
                    intent.putExtra("content", infoRecord.content);
                    intent.putExtra("sendsuccess", infoRecord.getSendSuccess());
                    intent.putExtra("readstatus", infoRecord.getReadStatus());
                    intent.putExtra("type", infoRecord.type);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)
                            timestamp, intent, 0);
                    alarmManager.cancel(pendingIntent);
                }

                // This drops the row from the list only. The FAKECALL table is changed only by the
                // delete button.
                records.remove(position);
                notifyDataSetChanged();
                FakeCallUtils.showToast(context, 2131624037);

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
                // The captured position may be stale after an earlier removal, so out-of-range
                // clicks are ignored.
                if (records.size() == 0) {
                    return;
                }
                if (position >= records.size()) {
                    return;
                }
                final AdSettings infoRecord = records.get(position);
                // A new helper is opened on every click. The id is bound as a string argument.
                SQLiteOpenHelper helper = new FakeCallDbHelper(context);
                Integer recordId = infoRecord.id;
                helper.getWritableDatabase().execSQL("delete from FAKECALL where id=?",
                        new Object[]{recordId.toString()});
                records.remove(position);
                notifyDataSetChanged();

                FakeCallUtils.showToast(context, 2131624109);
            }
        });

        return convertView;
    }

    /**
     * This has an empty body, so row and edit clicks have no effect.
     */
    public final void onRowUpdated() {

    }

    /**
     * Holds the child views of one row, kept in the row view's tag.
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
