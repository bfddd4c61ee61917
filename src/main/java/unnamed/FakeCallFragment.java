/*
 * Lets the user set up a fake call and turns the inputs into either a call-log entry written at
 * once or an AlarmManager broadcast to TaskReceiver. onCreateView inflates the layout once, binds
 * the widgets to fields, sets defaults and attaches listeners that each receive this fragment.
 * startCall passes permission, overlay and ad gates and derives the call-log type from two
 * switches. It then writes or schedules the call, and in both cases saves a FakeCallRow and opens
 * InfoActivity. onActivityResult applies picked photos, contacts, voices and call-screen types,
 * and saves the voice and type through SettingsStore.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.Switch;
import com.raldevel.fakecall.activity.InfoActivity;
import com.raldevel.fakecall.alarm.TaskReceiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FakeCallFragment extends BaseFragment {
    public EditText nameField;
    public EditText phoneField;
    public RadioGroup durationGroup;

    public RadioButton nowRadio;
    public RadioButton customDurationRadio;
    public ImageButton backButton;

    public Button confirmButton;
    public Button addButton;

    public TextView dialTimeText;
    public TextView durationText;
    public TextView uiTypeText;
    public TextView voiceText;

    public View callUiRow;
    public View voiceRow;

    public View dividerView;

    public LinearLayout uiLayout;

    public Switch reminderSwitch;

    public Switch typeSwitch;

    public Switch connectedSwitch;

    public Switch shakeSwitch;

    public Switch ringSwitch;

    public DiscreteSeekBar repeatSeekBar;

    public DiscreteSeekBar repeatIntervalSeekBar;

    public View intervalRow;

    public TextView repeatText;

    public TextView intervalText;
    public RadioButton timeRadio;
    public RadioButton fiveMinuteRadio;
    public RadioButton tenMinuteRadio;
    public RadioButton duration15sRadio;
    public RadioButton duration2minRadio;
    public RadioButton duration55sRadio;

    public View reminderAlarmRow;

    public View ringRow;

    public View shakeRow;

    /**
     * Both callbacks are created in onCreateView and hold this fragment, so they are null until
     * the first inflation.
     */
    public DateTimeDialog.DialogCallback timeSetListener;
    public NotifyDialog.NotifyCallback durationListener;

    /**
     * SIM slot ordinal (SimSlot), passed to the call log and the alarm.
     */
    public int simId = 0;
    /**
     * Current call-screen type. It is loaded from SettingsStore in onCreateView and changed only
     * by the type picker result, which writes SettingsStore at the same time. startCall compares
     * it with SMALL_POP and sends its ordinal in the alarm intent.
     */
    public UiType uiType;
    /**
     * Path of the picked photo, or null when the picked URI could not be resolved; forwarded as
     * userPhoto in the alarm intent.
     */
    public String photoPath;
    public TextView extraText;

    public LinearLayout extraRow2;

    public LinearLayout extraRow3;
    public View extraRow1;

    public ImageView contactButton;
    public ImageView photoImage;

    public RelativeLayout telAdContainer1;

    public RelativeLayout telAdContainer2;

    /**
     * Both labels are read from resources in onCreateView.
     */
    public String secondaryLabel;
    public String primaryLabel;

    public TextView adTipText;

    public View vendorRowA;
    public View vendorRowB;

    public TextView bottomText;

    /**
     * Each of these is destroyed in onDestroy only when it is non-null.
     */
    public NativeExpressADView nativeAdTop = null;
    public NativeExpressADView nativeAdMiddle = null;
    public NativeExpressADView nativeAdBottom = null;
    public View wechatHintView;
    public View normalHintView;
    /**
     * Wall-clock time of the fake call in milliseconds. The initializer is overwritten with now
     * plus 60 seconds on the first inflation, and startCall treats anything less than 500 ms ahead
     * as immediate.
     */
    public long dialTime = System.currentTimeMillis();
    /**
     * Replaced in onCreateView with 15. startCall works on a copy, so its 0 for an outgoing call
     * that is not connected does not stay for later calls.
     */
    public int duration = 50;
    public int callType = 1;
    public int pendingState = 1;
    /**
     * Host activity captured in onCreate. It is the Context for call-log writes, alarms and
     * database inserts, so it stays null until onCreate runs.
     */
    public Context context;
    /**
     * Cached inflated layout. Once it is set, onCreateView returns it unchanged, so widget
     * lookups, defaults and listener wiring happen once per fragment instance.
     */
    public View rootView;

    /**
     * Branches on the ordinal rather than on named constants. Ordinal 1 shows the reminder row,
     * checks its switch and shows the ring and shake rows; ordinal 0 hides and unchecks them. Any
     * other ordinal leaves the views as they are.
     */
    public final void setRingMode(SmsType ringMode) {
        switch (ringMode.ordinal()) {
            case 1: {
                reminderAlarmRow.setVisibility(View.VISIBLE);
                reminderSwitch.setChecked(true);
                setExtrasVisible(true);
                break;
            }
            case 0: {
                reminderAlarmRow.setVisibility(View.GONE);
                reminderSwitch.setChecked(false);
                setExtrasVisible(false);
                break;
            }
        }
    }

    /**
     * Shows or hides the ring and shake rows together.
     */
    public final void setExtrasVisible(boolean value) {
        if (value) {
            ringRow.setVisibility(View.VISIBLE);
            shakeRow.setVisibility(View.VISIBLE);
        } else {
            ringRow.setVisibility(View.GONE);
            shakeRow.setVisibility(View.GONE);
        }
    }

    /**
     * Each gate before the fields are cleared returns early, with only a toast or dialog as its
     * effect. Once the fields are cleared the call is committed, and the method always ends with a
     * database row and a switch to InfoActivity.
     */
    public void startCall() {
        // 是否能够继续用Direct去拨打电话
        boolean direct;

        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_CALL_LOG);

        // A false result means the call-log write permission is not granted yet; the method stops
        // and the user has to confirm again.
        if (!FakeCallUtils.requestPermissions(getActivity(), list)) {
            FakeCallUtils.showToast(getActivity(), R.string.remind_deny_write_call_log_permission);
            direct = false;
        } else {
            FragmentActivity activity = getActivity();
            boolean passedMiuiCheck = true;

            // On MIUI the notice appears on every attempt until "miui_back_start_info" is true,
            // and that attempt always ends here because passedMiuiCheck is set to false.
            if (FakeCallUtils.isMiui() && !SettingsStore.prefs
                    .getBoolean("miui_back_start_info", false)) {
                //弹出提示框
                FakeCallUtils.showDialog(activity, R.string.alert_system, R.string.miui_set_content,
                        R.drawable.miui_dialog_icon,
                        LayoutInflater.from(activity).inflate(R.layout.miui_linerlayout, null),
                        new MiuiPermissionClickListener(activity), new MiuiCancelClickListener());

                passedMiuiCheck = false;
            }

            // The overlay tip is consulted only when the vendor check passed, and its true result
            // is the only way to reach the call set-up below.
            if (passedMiuiCheck && FakeCallUtils.showOverlayPermissionTip(getActivity(), true)) {
                direct = true;
            } else {
                direct = false;
            }
        }

        if (!direct) {
            return;
        }

        String name = nameField.getText().toString();
        String phone = phoneField.getText().toString();
        int duration = this.duration;

        CallRecord fakeCallLog;

        int type;

        // A checked typeSwitch means incoming: connected gives INCOMING_TYPE and not connected
        // gives MISSED_TYPE. Unchecked means outgoing, and an unconnected outgoing call is logged
        // with zero duration, so a chosen 15 s becomes 0.
        if (typeSwitch.isChecked()) {
            if (connectedSwitch.isChecked()) {
                type = CallLog.Calls.INCOMING_TYPE;
            } else {
                type = CallLog.Calls.MISSED_TYPE;
            }
        } else {
            type = CallLog.Calls.OUTGOING_TYPE;

            if (!connectedSwitch.isChecked()) {
                duration = 0;
            }
        }

        // 拨号悬浮窗权限
        if (uiType == UiType.SMALL_POP) {
            // SMALL_POP needs the overlay permission, so it is checked a second time, here with
            // false as the flag; a refusal stops before the ad gate.
            boolean granted = FakeCallUtils.showOverlayPermissionTip(getActivity(), false);

            if (!granted) {
                return;
            }
        }

        // The ad manager decides whether this use is allowed; false logs the limit and abandons
        // the call.
        if (!RootAdDisplayManager.Holder.INSTANCE.tryShowAd(getActivity())) {
            Logger.debug("FakeCallFragment", "free function limit");
            return;
        }
        // Both fields are cleared only after the overlay and ad checks, so a return from either
        // check keeps what was typed.
        phoneField.setText("");
        nameField.setText("");

        // A negative or small difference means the dial time is now or already past. For example,
        // a dialTime 300 ms ahead gives 300 < 500, and the entry is written at once with isNew
        // true and simId. With the default time one minute ahead the difference is about 60000, so
        // the alarm branch runs.
        if ((dialTime - System.currentTimeMillis()) < 500) {
            fakeCallLog = new CallRecord(duration, name, phone, type, dialTime, true, simId);
            new CallLogWriter(context).insertCall(fakeCallLog);
            FakeCallUtils.showToast(context, R.string.call_added_to_log);
        } else {
            // 重复
            int repeat = repeatSeekBar.getProgress();
            // Interval progress counts minutes and is multiplied in int before widening to long:
            // progress 5 gives 5 × 60 × 1000 = 300000 ms.
            long repeatDivider = repeatIntervalSeekBar.getProgress() * 60 * 1000;

            // Every setting for the later call is packed into extras, because the broadcast fires
            // without this fragment. The extra keys must match what the receiving side reads.
            Intent intent = new Intent(context, TaskReceiver.class);
            intent.putExtra("ActionType", "CALL");
            intent.putExtra("duration", duration);
            intent.putExtra("name", name);
            intent.putExtra("phonenumber", phone);
            intent.putExtra("type", type);
            intent.putExtra("dialtime", dialTime);
            intent.putExtra("isnew", true);
            intent.putExtra("repeat", repeat);
            intent.putExtra("repeatdivider", repeatDivider);
            intent.putExtra("connected", connectedSwitch.isChecked());
            // ui carries the ordinal of uiType, so reordering the UiType constants changes how the
            // number stored in an already armed alarm is read back.
            intent.putExtra("ui", uiType.ordinal());
            intent.putExtra("voice", SettingsStore.getVoiceSource());
            intent.putExtra("ifremind", reminderSwitch.isChecked());
            intent.putExtra("userPhoto", photoPath);
            intent.putExtra("ifshake", shakeSwitch.isChecked());
            intent.putExtra("ifring", ringSwitch.isChecked());
            intent.putExtra("simid", simId);

            // The request code is dialTime cast to int, which keeps the low 32 bits of the
            // millisecond time. With FLAG_UPDATE_CURRENT, a matching intent under the same code
            // replaces the extras of the earlier pending intent instead of creating a new one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) dialTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) (context.getSystemService(Context.ALARM_SERVICE));

            try {
                // More than one repetition uses setRepeating with repeatDivider as the interval; 0
                // or 1 arms a single exact alarm that may fire while the device is idle.
                if (repeatSeekBar.getProgress() > 1) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dialTime, repeatDivider, pendingIntent);
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dialTime, pendingIntent);
                }
            } catch (Exception e) {
                // If arming throws, the same choice is retried with setRepeating or the inexact
                // set; an exception from the retry is not caught.
                e.printStackTrace();
                if (repeatSeekBar.getProgress() > 1) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dialTime, repeatDivider, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, dialTime, pendingIntent);
                }
            }

            // 记录来电号码
            MobclickAgent.onEvent(getActivity(), "call_insert");

            // The number is recorded on a separate thread so the UI thread does not wait on
            // BitmapUtils.recordPhone; this happens only on the scheduled path.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BitmapUtils.recordPhone(phone);
                }
            }).start();

            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    getActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // record AlarmRecord
        FakeCallRow alarmRecord = new FakeCallRow();
        alarmRecord.action = "CALL";
        alarmRecord.duration = duration;
        alarmRecord.name = name;
        alarmRecord.phoneNumber = phone;
        alarmRecord.type = type;
        alarmRecord.dialTime = String.valueOf(dialTime);
        alarmRecord.isNew = true;
        alarmRecord.repeat = repeatSeekBar.getProgress();
        alarmRecord.repeatDivider = String.valueOf(repeatIntervalSeekBar.getProgress() * 60 * 1000);
        alarmRecord.connected = connectedSwitch.isChecked();
        alarmRecord.ui = SettingsStore.getUiType().ordinal();
        alarmRecord.voice = SettingsStore.getVoiceSource();
        alarmRecord.remind = reminderSwitch.isChecked();
        alarmRecord.shake = shakeSwitch.isChecked();
        alarmRecord.ring = ringSwitch.isChecked();
        new FakeCallDbHelper(context).insertCall(alarmRecord);

        // EventTag.tag is set to setCall before InfoActivity starts, and overridePendingTransition
        // follows startActivity directly, which is where it takes effect.
        Intent intent = new Intent(context, InfoActivity.class);
        EventTag.tag = "setCall";
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Static forwarders that take the fragment explicitly and call the two visibility helpers on
     * it.
     */
    public static void applyExtras(FakeCallFragment fragment, boolean status) {
        fragment.setExtrasVisible(status);
    }

    public static void applyRingMode(FakeCallFragment fragment, SmsType ringMode) {
        fragment.setRingMode(ringMode);
    }

    /**
     * Marker interface with no methods; onAttach requires the host activity to implement it.
     */
    public interface HostCallback {
    }

    /**
     * Called when the first tip closes; nothing is held that needs releasing.
     */
    public static void release() {
    }

    public static String getFragmentTag() {
        return "FakeCallFragment";
    }

    //region activity Lifecycle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast only checks that the host implements HostCallback, and its result is discarded.
        // A host that does not implement it fails at attach time with a ClassCastException whose
        // message includes the activity's toString.
        try {
            HostCallback callBacks = (HostCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 4 and 1 are handled only with RESULT_OK. The voice (3) and UI (2) blocks below
        // compare resultCode with their own values instead, so they run independently of this
        // switch.
        final int PickImageRequestCode = 4;
        final int PickContactRequestCode = 1;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PickImageRequestCode: {
                    // 获得图片
                    String imagePath = null;
                    Uri uri = data.getData();
                    // DocumentProvider
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        // 如果是document类型的 uri, 则通过document id来进行处理
                        String docId = DocumentsContract.getDocumentId(uri);
                        // A media document ID has the form type:number, and the part after the
                        // colon becomes the _id selection; for example, an ID image:42 gives
                        // _id=42.
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) { // MediaProvider
                            // 使用':'分割
                            String id = docId.split(":")[1];

                            String selection = StringHelper.concat("_id=", id);
                            imagePath = BitmapUtils.queryFilePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { // DownloadsProvider
                            // For a download document the whole ID is parsed as a long and
                            // appended to the public downloads URI; a non-numeric ID throws
                            // NumberFormatException here.
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            imagePath = BitmapUtils.queryFilePath(context, contentUri, null);
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // MediaStore (and general)
                        imagePath = BitmapUtils.queryFilePath(context, uri, null);
                    }
                    // photoPath is replaced even when resolution failed. A failed pick therefore
                    // clears the earlier path, and the image view below is set to null.
                    photoPath = imagePath;

                    Bitmap photo = null;
                    // Nothing is decoded without a path. The first decode only fills options with
                    // the image dimensions; the second decode reads pixels at the chosen sample
                    // size.
                    if (!TextUtils.isEmpty(photoPath)) {
                        // 按 480x800 计算采样率
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoPath, options);
                        options.inJustDecodeBounds = false;
                        int width = options.outWidth;
                        int height = options.outHeight;
                        int sampleSize;
                        // Sampling aims at 480 px for a landscape width and 800 px for a portrait
                        // height. 2000×1500 gives 2000/480 = 4.16, truncated to 4, and 1080×1920
                        // gives 1920/800 = 2.4, so 2. Square images, and images within these
                        // bounds, keep 1.
                        if (width > height && width > 480f) {
                            sampleSize = (int) (width / 480f);
                        } else if (width < height && height > 800f) {
                            sampleSize = (int) (height / 800f);
                        } else {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
                        Bitmap sampled = BitmapFactory.decodeFile(photoPath, options);

                        // 压缩到 100KB 以内
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The first encode at quality 100 only measures the size. The loop
                        // compares whole kilobytes, so it stops once the JPEG is below 101 × 1024
                        // = 103424 bytes. Each pass encodes at quality and then lowers it by 10,
                        // so the encodes run 100, 100, 90, 80 and so on.
                        sampled.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        int quality = 100;
                        while (stream.toByteArray().length / 1024 > 100) {
                            stream.reset();
                            sampled.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                            quality -= 10;
                        }
                        // The preview is decoded from the compressed bytes, so it shows the JPEG
                        // loss; only photoPath, not these bytes, is kept after this method.
                        photo = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
                    }
                    photoImage.setImageBitmap(photo);

                    break;
                }
                case PickContactRequestCode: {
                    // readContactFromIntent returns the name at index 0 and the number at index 1.
                    String[] result = FakeCallUtils.readContactFromIntent(data, getActivity());
                    phoneField.setText(result[1]);
                    nameField.setText(result[0]);

                    break;
                }
            }
        }

        // 选择音乐回调
        final int PickVoiceRequestCode = 3;
        final int VoiceResultCode = 3;
        if (requestCode == PickVoiceRequestCode && resultCode == VoiceResultCode) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("name");
            String path = bundle.getString("path");

            voiceText.setText(name);
            // Each putString is committed before the next one, so the name and the path are
            // written synchronously as two separate saves.
            SettingsStore.prefsEditor.putString("voicetype", name);
            SettingsStore.prefsEditor.commit();
            SettingsStore.prefsEditor.putString("voicesrc", path);
            SettingsStore.prefsEditor.commit();
        }

        // UIType callback
        final int PickUIRequestCode = 2;
        final int UIResultCode = 2;
        if (requestCode == PickUIRequestCode && resultCode == UIResultCode) {
            Bundle bundle = data.getExtras();
            // A missing uitype extra keeps the current uiType, and the switch below then rewrites
            // the label and SettingsStore with that same value.
            UiType chooseUi = (UiType) bundle.get("uitype");
            if (chooseUi == null) {
                chooseUi = uiType;
            }

            // Both hints are reset first, so only the WECHAT case has to flip them.
            wechatHintView.setVisibility(View.GONE);
            normalHintView.setVisibility(View.VISIBLE);

            switch (chooseUi) {
                case ANDROID: {
                    uiType = UiType.ANDROID;
                    uiTypeText.setText(R.string.android_ui_text);
                    SettingsStore.setUiType(UiType.ANDROID);
                    break;
                }
                case HUAWEI: {
                    uiType = UiType.HUAWEI;
                    uiTypeText.setText(R.string.huawei_ui_text);
                    SettingsStore.setUiType(UiType.HUAWEI);
                    break;
                }
                case XIAOMI: {
                    uiType = UiType.XIAOMI;
                    uiTypeText.setText(R.string.xiaomi_ui_text);
                    SettingsStore.setUiType(UiType.XIAOMI);
                    break;
                }
                case XIAOMIV6: {
                    uiType = UiType.XIAOMIV6;
                    uiTypeText.setText(R.string.xiaomi_ui_v6_text);
                    SettingsStore.setUiType(UiType.XIAOMIV6);
                    break;
                }
                case XIAOMIV7: {
                    uiType = UiType.XIAOMIV7;
                    uiTypeText.setText(R.string.xiaomi_ui_v7_text);
                    SettingsStore.setUiType(UiType.XIAOMIV7);
                    break;
                }
                case OPPO: {
                    uiType = UiType.OPPO;
                    uiTypeText.setText(R.string.oppo_ui_text);
                    SettingsStore.setUiType(UiType.OPPO);
                    break;
                }
                case SAMSUNG: {
                    uiType = UiType.SAMSUNG;
                    uiTypeText.setText(R.string.samsung);
                    SettingsStore.setUiType(UiType.SAMSUNG);
                    break;
                }
                case VIVO: {
                    uiType = UiType.VIVO;
                    uiTypeText.setText(R.string.vivo_short_call_ui);
                    SettingsStore.setUiType(UiType.VIVO);
                    break;
                }
                case CALLUI360: {
                    uiType = UiType.CALLUI360;
                    uiTypeText.setText(R.string.call_ui_wifi_360);
                    SettingsStore.setUiType(UiType.CALLUI360);
                    break;
                }
                case WECHAT: {
                    uiType = UiType.WECHAT;
                    uiTypeText.setText(R.string.wechat_call);
                    SettingsStore.setUiType(UiType.WECHAT);
                    wechatHintView.setVisibility(View.VISIBLE);
                    normalHintView.setVisibility(View.GONE);
                    break;
                }
                case SMALL_POP: {
                    uiType = UiType.SMALL_POP;
                    uiTypeText.setText(R.string.small_pop);
                    SettingsStore.setUiType(UiType.SMALL_POP);

                    break;
                }
                case LENOVO: {
                    uiType = UiType.LENOVO;
                    uiTypeText.setText(R.string.lenovo);
                    SettingsStore.setUiType(UiType.LENOVO);
                    break;
                }
                // Unlisted values fall back to the same type and label as the second case.
                default: {
                    uiType = UiType.HUAWEI;
                    uiTypeText.setText(R.string.huawei_ui_text);
                    SettingsStore.setUiType(UiType.HUAWEI);
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run at this point, so getActivity returns the host, and the
        // fragment keeps it as its Context.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        View view = inflater.inflate(R.layout.fragment_fake_call, container, false);
        durationGroup = view.findViewById(R.id.call_type_rg);
        customDurationRadio = durationGroup.findViewById(R.id.custom_call_rb);

        backButton = view.findViewById(R.id.back_button);

        phoneField = view.findViewById(R.id.phone_et);
        nameField = view.findViewById(R.id.name_et);
        nowRadio = view.findViewById(R.id.own_call_rb);

        typeSwitch = view.findViewById(R.id.type_switch);
        reminderSwitch = view.findViewById(R.id.reminder_switch);
        shakeSwitch = view.findViewById(R.id.shake_switch);
        ringSwitch = view.findViewById(R.id.ring_switch);
        connectedSwitch = view.findViewById(R.id.hang_swithc);

        reminderAlarmRow = view.findViewById(R.id.reminder_row);
        ringRow = view.findViewById(R.id.advanced_row_a);
        shakeRow = view.findViewById(R.id.advanced_row_b);

        timeRadio = view.findViewById(R.id.exact_time_rb);
        fiveMinuteRadio = view.findViewById(R.id.direct_rb);
        tenMinuteRadio = view.findViewById(R.id.delay_release);

        duration15sRadio = view.findViewById(R.id.fixed_repeat);
        duration55sRadio = view.findViewById(R.id.repeat_interval_rb);
        duration2minRadio = view.findViewById(R.id.scheduled_repeat);

        dialTimeText = view.findViewById(R.id.dial_time_tv);
        durationText = view.findViewById(R.id.call_duration_tv);
        confirmButton = view.findViewById(R.id.confirm_button);
        addButton = view.findViewById(R.id.call_to_log_button);
        callUiRow = view.findViewById(R.id.ringtone_row);
        voiceRow = view.findViewById(R.id.ringtone_row_a);

        dividerView = view.findViewById(R.id.divider);

        repeatSeekBar = view.findViewById(R.id.repeat_disc_seek_bar);
        repeatIntervalSeekBar = view.findViewById(R.id.repeat_interval_seek_bar);
        intervalRow = view.findViewById(R.id.interval_row);

        repeatText = view.findViewById(R.id.repeat_text);
        intervalText = view.findViewById(R.id.repeat_interval_text);
        uiTypeText = view.findViewById(R.id.ui_type_text);
        voiceText = view.findViewById(R.id.voice_text);
        view.findViewById(R.id.retry_text);
        uiLayout = view.findViewById(R.id.ui_layout);

        extraRow1 = view.findViewById(R.id.advanced_row_1);
        extraRow2 = view.findViewById(R.id.advanced_row_2);
        extraRow3 = view.findViewById(R.id.extra_row_3);
        extraText = view.findViewById(R.id.advanced_tv);
        contactButton = view.findViewById(R.id.contact_image_button);
        photoImage = view.findViewById(R.id.photo_image);
        wechatHintView = view.findViewById(R.id.wechat_hint);
        normalHintView = view.findViewById(R.id.normal_hint);
        adTipText = view.findViewById(R.id.ad_tip_text);

        vendorRowA = view.findViewById(R.id.call_vendor_row_2);
        vendorRowB = view.findViewById(R.id.call_vendor_row_3);
        bottomText = view.findViewById(R.id.bottom_text);

        // The ad tip is visible only when shouldShowRootAd is true; its click listener is attached
        // either way further below.
        if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
            adTipText.setVisibility(View.VISIBLE);
        } else {
            adTipText.setVisibility(View.GONE);
        }

        getActivity();
        String phoneBrand = null;
        // Build.MANUFACTURER is lowercased and compared with three lowercased PhoneBrand names.
        // With no match, phoneBrand stays null and both vendor rows are hidden.
        String lowerCaseBrand = Build.MANUFACTURER.toLowerCase();
        if (TextUtils.equals(lowerCaseBrand, PhoneBrand.OPPO.toString().toLowerCase())) {
            phoneBrand = PhoneBrand.OPPO.toString().toLowerCase();
        } else if (TextUtils.equals(lowerCaseBrand, PhoneBrand.XIAOMI.toString().toLowerCase())) {
            phoneBrand = PhoneBrand.XIAOMI.toString().toLowerCase();
        } else if (TextUtils.equals(lowerCaseBrand, PhoneBrand.HUAWEI.toString().toLowerCase())) {
            phoneBrand = PhoneBrand.HUAWEI.toString().toLowerCase();
        }

        if (TextUtils.isEmpty(phoneBrand)) {
            vendorRowA.setVisibility(View.GONE);
            vendorRowB.setVisibility(View.GONE);
        }

        // init views
        dialTime = System.currentTimeMillis() + 60000;
        String timeStr = FakeCallUtils.formatDateTimeFull(dialTime);
        dialTimeText.setText(timeStr);

        duration = 15;
        String durationStr = FakeCallUtils.formatDuration(duration, getActivity());
        durationText.setText(durationStr);

        String voiceType = SettingsStore.getVoiceType();
        voiceText.setText(voiceType);

        // Each listener below is constructed with this fragment and acts on the field instances
        // bound above, so the listeners must be attached after those lookups.
        repeatSeekBar.setOnProgressChangeListener(new RepeatProgressListener(this));
        repeatIntervalSeekBar.setOnProgressChangeListener(new IntervalProgressListener(this));

        callUiRow.setOnClickListener(new CallUiRowListener(this));
        voiceRow.setOnClickListener(new VoiceActivityLauncher(this));

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));

        timeSetListener = new TimeSetListener(this);
        durationListener = new NotifyListener(this);
        timeRadio.setOnClickListener(new TimeRadioListener(this));
        fiveMinuteRadio.setOnClickListener(new FiveMinuteClickListener(this));
        tenMinuteRadio.setOnClickListener(new TenMinuteClickListener(this));
        duration15sRadio.setOnClickListener(new Duration15sClickListener(this));
        duration55sRadio.setOnClickListener(new Duration55sClickListener(this));
        duration2minRadio.setOnClickListener(new Duration2minClickListener(this));
        typeSwitch.setOnCheckedChangeListener(new TypeSwitchListener(this));
        reminderSwitch.setOnCheckedChangeListener(new RemindSwitchListener(this));
        connectedSwitch.setOnCheckedChangeListener(new ConnectedSwitchListener(this));
        nowRadio.setOnClickListener(new NowClickListener(this));
        customDurationRadio.setOnClickListener(new CustomDurationClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        contactButton.setOnClickListener(new ContactClickListener(this));
        adTipText.setOnClickListener(new WatchVideoListener(this));
        // The SIM radios are looked up locally and are not kept in fields.
        RadioButton noSimRadio = view.findViewById(R.id.first_rb);
        RadioButton sim1Radio = view.findViewById(R.id.just_insert_rb);
        RadioButton sim2Radio = view.findViewById(R.id.third_rb);
        noSimRadio.setOnClickListener(new NoSimClickListener(this));
        sim1Radio.setOnClickListener(new Sim1ClickListener(this));
        sim2Radio.setOnClickListener(new Sim2ClickListener(this));
        // Each ad container is looked up only when its flag is set; otherwise telAdContainer1 or
        // telAdContainer2 stays null.
        if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
            if (RootAdDisplayManager.Holder.INSTANCE.interstitialEnabled) {
                telAdContainer1 = view.findViewById(R.id.tel_ad_container_1);
                RootAdDisplayManager.Holder.INSTANCE.getStore().showAd(AdKey.TEL_1, getActivity(), telAdContainer1, null);
            }
            if (RootAdDisplayManager.Holder.INSTANCE.interstitialShown) {
                telAdContainer2 = view.findViewById(R.id.tel_ad_container_2);
                RootAdDisplayManager.Holder.INSTANCE.getStore().showAd(AdKey.TEL_2, getActivity(), telAdContainer2, null);
            }
        }

        secondaryLabel = context.getResources().getString(R.string.secondary_label);
        primaryLabel = context.getResources().getString(R.string.primary_label);

        // uiType and the label switch both read SettingsStore. Unlike the picker result, this
        // switch only sets the label and hints and writes nothing back.
        uiType = SettingsStore.getUiType();

        UiType savedUiType = SettingsStore.getUiType();
        wechatHintView.setVisibility(View.GONE);
        normalHintView.setVisibility(View.VISIBLE);
        switch (savedUiType) {
            case ANDROID: {
                uiTypeText.setText(R.string.android_ui_text);
                break;
            }
            case HUAWEI: {
                uiTypeText.setText(R.string.huawei_ui_text);
                break;
            }
            case XIAOMI: {
                uiTypeText.setText(R.string.xiaomi_ui_text);
                break;
            }
            case XIAOMIV6: {
                uiTypeText.setText(R.string.xiaomi_ui_v6_text);
                break;
            }
            case XIAOMIV7: {
                uiTypeText.setText(R.string.xiaomi_ui_v7_text);
                break;
            }
            case OPPO: {
                uiTypeText.setText(R.string.oppo_ui_text);
                break;
            }
            case SAMSUNG: {
                uiTypeText.setText(R.string.samsung);
                break;
            }
            case VIVO: {
                uiTypeText.setText(R.string.vivo_short_call_ui);
                break;
            }
            case CALLUI360: {
                uiTypeText.setText(R.string.call_ui_wifi_360);
                break;
            }
            case WECHAT: {
                wechatHintView.setVisibility(View.VISIBLE);
                normalHintView.setVisibility(View.GONE);
                uiTypeText.setText(R.string.wechat_call);
                break;
            }
            case SMALL_POP: {
                uiTypeText.setText(R.string.small_pop);
                break;
            }
            case LENOVO: {
                uiTypeText.setText(R.string.lenovo);
                break;
            }
            // Unlisted values show the same label as the second case.
            default: {
                uiTypeText.setText(R.string.huawei_ui_text);
                break;
            }
        }

        rootView = view;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAdTop != null) {
            nativeAdTop.destroy();
        }
        if (nativeAdMiddle != null) {
            nativeAdMiddle.destroy();
        }
        if (nativeAdBottom != null) {
            nativeAdBottom.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // UMENG
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The label names the mode the user can switch to. Simple mode hides the three extra rows
        // and shows the advanced label; full mode shows them and the simple label. Running on
        // every resume picks up a mode change made elsewhere.
        if (FakeCallUtils.isSimpleMode()) {
            extraRow1.setVisibility(View.GONE);
            extraRow2.setVisibility(View.GONE);
            extraRow3.setVisibility(View.GONE);
            // 切换到完成界面
            extraText.setText(R.string.advanced);
        } else {
            extraRow1.setVisibility(View.VISIBLE);
            extraRow2.setVisibility(View.VISIBLE);
            extraRow3.setVisibility(View.VISIBLE);
            // 返回简洁界面
            extraText.setText(R.string.simple);
        }

        // UMENG
        MobclickAgent.onResume(getActivity());

        // 介绍拨号界面选择的逻辑
        if (SettingsStore.prefs.getBoolean("first_show_call_ui", true)) {
            SpotlightTip.Builder confirmTip = new SpotlightTip.Builder(getActivity());
            confirmTip.anchor = confirmButton;
            confirmTip.message = "3 点击确定，逼真的来电马上到";
            confirmTip.subtitle = null;
            confirmTip.callback = new CallUiListener(this);
            final SpotlightTip confirmPopup = confirmTip.build();

            SpotlightTip.Builder timeTip = new SpotlightTip.Builder(getActivity());
            timeTip.anchor = timeRadio;
            timeTip.message = "2 选择来电时间";
            timeTip.subtitle = null;
            timeTip.callback = new EnterAnimationCallback(this, confirmPopup);
            final SpotlightTip timePopup = timeTip.build();

            SpotlightTip.Builder introTip = new SpotlightTip.Builder(getActivity());
            introTip.anchor = phoneField;
            introTip.message = "1 填入电话号码";
            introTip.subtitle = null;
            introTip.callback = new FakeCallAnimationListener(this, timePopup);
            SpotlightTip introPopup = introTip.build();

            introPopup.show();
        }
    }
}
