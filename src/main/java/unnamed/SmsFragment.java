/*
 * Screen for writing a fake text message and adding it to the device's SMS store. onCreateView
 * inflates the layout once, caches it and wires the controls: the receive and remind switches
 * drive updateSmsTypeView and updateOptionsView, the time radios and the date picker write
 * scheduledTime, and the SIM radios set selectedSim. The confirm button runs writeSms. It
 * validates the input and checks the write-SMS permission and the default SMS app. It then inserts
 * the record, refreshes the default-app views and returns, or schedules a broadcast alarm. Unless
 * it returned, it logs the settings and opens InfoActivity. onResume checks the default SMS app
 * again each time the screen comes back.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony.Sms;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.Switch;
import com.raldevel.fakecall.activity.InfoActivity;
import com.raldevel.fakecall.alarm.TaskReceiver;

import java.util.ArrayList;
import java.util.List;

public class SmsFragment extends BaseFragment {

  /**
   * Set by the receive switch listener. writeSms reads the switch itself, not this field.
   */
  public boolean isReceiveSms;
  /**
   * Epoch milliseconds, used both as the message timestamp and as the alarm trigger time. The time
   * radios and the date picker overwrite it.
   */
  public long scheduledTime;
  public EditText numberInput;
  public EditText contentInput;
  public Switch receiveSwitch;
  public Switch remindSwitch;
  public Switch ringSwitch;
  public Switch shakeSwitch;
  public Switch sendSuccessSwitch;
  public View receiveModeView;
  public View sendModeView;
  public View remindOptionView;
  public View typeOptionView;
  public View extraOptionView;
  public View firstOptionGroup;
  public View secondOptionGroup;
  public View thirdOptionGroup;
  public View fourthOptionGroup;
  public ImageButton contactButton;
  public TextView timeText;
  public TextView howToUseText;
  public Button confirmButton;
  public Button cancelButton;
  public RadioButton oneMinuteRadio;
  public RadioButton fiveMinuteRadio;
  public RadioButton tenMinuteRadio;
  public RadioButton customTimeRadio;
  /**
   * The hosting activity, captured in onCreate. It is used for toasts, the database helpers and
   * the alarm service.
   */
  public Context context;
  public Switch readStatusSwitch;
  public LinearLayout permissionLayout;
  public TextView permissionHint;
  public View requestDefaultView;
  public Button requestPermissionButton;
  public View defaultAppView;
  public RelativeLayout adContainer1;
  public RelativeLayout adContainer2;
  public TextView simStatusText;
  public RadioButton simNoRadio;
  public RadioButton sim1Radio;
  public RadioButton sim2Radio;
  /**
   * SIM_NO leaves simInfo null in writeSms, so the record carries no SIM.
   */
  public SimSlot selectedSim = SimSlot.SIM_NO;
  public NativeExpressADView nativeAdView1 = null;
  public NativeExpressADView nativeAdView2 = null;
  public NativeExpressADView nativeAdView3 = null;
  /**
   * Created in onCreateView and handed to the custom-time dialog, which reports the chosen date
   * through it.
   */
  public DateTimePicker.DateTimeListener dateTimeListener;
  /**
   * Cached so that a second onCreateView call returns the same hierarchy, with its listeners and
   * current input, instead of inflating a new one.
   */
  public View rootView;

  public SmsFragment() {
    this.scheduledTime = System.currentTimeMillis();
  }

  /**
   * Compares the default SMS app's package with this app's package, ignoring case. It shows the
   * request view when they differ and the "is default" view when they match. If the lookup throws,
   * or returns null so that equalsIgnoreCase throws, the exception is only logged and both views
   * keep their current visibility.
   */
  public final void updateDefaultSmsState() {
    try {
      Logger.log("SMSFragment", "toggleKitKatSms called");
      FakeCallUtils.isLegacyApi();
      String packageName = getActivity().getPackageName();
      String defaultSmsApp = FakeCallUtils.getDefaultSmsApp(getActivity());
      Logger.log("SMSFragment", "toggleKitKatSms default sms app is:" + defaultSmsApp);
      if (!defaultSmsApp.equalsIgnoreCase(packageName)) {
        Logger.log("SMSFragment", "toggleKitKatSms need request default app");
        this.requestDefaultView.setVisibility(View.VISIBLE);
        this.defaultAppView.setVisibility(View.GONE);
      } else {
        Logger.log("SMSFragment", "toggleKitKatSms is default sms app");
        this.requestDefaultView.setVisibility(View.GONE);
        this.defaultAppView.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      Logger.log("SMSFragment", "toggleKitKatSms exception:" + e.getMessage());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 matches the pickContact call below. Element 1
    // of the result fills the number field.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      String[] contact = FakeCallUtils.readContactFromIntent(data, getActivity());
      numberInput.setText(contact[1]);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Early return for the cached view. The local variable below shadows the field until it is
    // stored at the end.
    if (rootView != null) {
      return rootView;
    }

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_sms, container, false);
    contactButton = rootView.findViewById(R.id.contact);
    numberInput = rootView.findViewById(R.id.et_number);
    contentInput = rootView.findViewById(R.id.et_content);
    receiveSwitch = rootView.findViewById(R.id.switch_receive);
    remindSwitch = rootView.findViewById(R.id.switch_remind);
    ringSwitch = rootView.findViewById(R.id.switch_ring);
    shakeSwitch = rootView.findViewById(R.id.switch_shake);
    firstOptionGroup = rootView.findViewById(R.id.first_option_group);
    secondOptionGroup = rootView.findViewById(R.id.second_option_group);
    receiveModeView = rootView.findViewById(R.id.receive_mode);
    fourthOptionGroup = rootView.findViewById(R.id.fourth_option_group);
    thirdOptionGroup = rootView.findViewById(R.id.third_option_group);
    timeText = rootView.findViewById(R.id.tv_time);
    oneMinuteRadio = rootView.findViewById(R.id.rb_one_minute);
    fiveMinuteRadio = rootView.findViewById(R.id.rb_five_minute);
    tenMinuteRadio = rootView.findViewById(R.id.rb_ten_minute);
    customTimeRadio = rootView.findViewById(R.id.rb_definite);
    confirmButton = rootView.findViewById(R.id.positive);
    cancelButton = rootView.findViewById(R.id.negative);
    sendSuccessSwitch = rootView.findViewById(R.id.check_send_feedback);
    extraOptionView = rootView.findViewById(R.id.send_feedback);
    sendModeView = rootView.findViewById(R.id.send_mode);
    remindOptionView = rootView.findViewById(R.id.remind_option);
    typeOptionView = rootView.findViewById(R.id.type_option);
    readStatusSwitch = rootView.findViewById(R.id.switch_sendsuccess);
    permissionLayout = rootView.findViewById(R.id.permission);
    permissionHint = rootView.findViewById(R.id.permission_hint);
    requestDefaultView = rootView.findViewById(R.id.request_default_sms_app);
    requestPermissionButton = rootView.findViewById(R.id.request_default_sms_app_btn);
    defaultAppView = rootView.findViewById(R.id.is_default_sms_app);
    howToUseText = rootView.findViewById(R.id.how_to_add);
    // The same ad-display check later decides whether the ad containers are filled.
    if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
      howToUseText.setVisibility(View.VISIBLE);

    } else {
      howToUseText.setVisibility(View.GONE);
    }

    simStatusText = rootView.findViewById(R.id.sim_status);
    simNoRadio = rootView.findViewById(R.id.sim_no);
    sim1Radio = rootView.findViewById(R.id.sim_1);
    sim2Radio = rootView.findViewById(R.id.sim_2);
    // Resets the time to now, so the label below shows the current moment until a radio or the
    // picker changes it.
    scheduledTime = System.currentTimeMillis();
    String time = FakeCallUtils.formatDateTimeFull(scheduledTime);
    timeText.setText(time);
    // Runs before any listener is registered, so nothing reacts to the switch states this call
    // sets. updateSmsTypeView applies the option-group visibility itself.
    updateSmsTypeView(SmsType.RECIVE_SMS);

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click fake sms confirm button");
        // Goes through the static wrapper, which calls writeSms on this fragment.
        SmsFragment.startWriteSms(SmsFragment.this);
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click fake sms cancel button");
        // Clears only the two text fields. The time, switches and SIM choice stay as they were.
        contentInput.setText("");
        numberInput.setText("");
      }
    });
    dateTimeListener = new DateTimePicker.DateTimeListener() {
      @Override
      public void onDateTimeSet(AlertDialog dialog, long date) {
        Logger.log("SMSFragment", "click date time picker");
        // The picker result replaces any time set earlier by a radio button.
        scheduledTime = date;
        String time = FakeCallUtils.formatDateTimeFull(scheduledTime);
        timeText.setText(time);
      }
    };
    oneMinuteRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 60 × 1000 = 60,000 ms, one minute after the moment of the click, not after the time
        // already shown.
        scheduledTime = System.currentTimeMillis() + 60L * 1000L;
        String time = FakeCallUtils.formatDateTimeFull(scheduledTime);
        timeText.setText(time);
      }
    });
    fiveMinuteRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 5 × 60 × 1000 = 300,000 ms after the click.
        scheduledTime = System.currentTimeMillis() + 5L * 60L * 1000L;
        String time = FakeCallUtils.formatDateTimeFull(scheduledTime);
        timeText.setText(time);
      }
    });
    tenMinuteRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 10 × 60 × 1000 = 600,000 ms after the click.
        scheduledTime = System.currentTimeMillis() + 10L * 60L * 1000L;
        String time = FakeCallUtils.formatDateTimeFull(scheduledTime);
        timeText.setText(time);
      }
    });
    // Checked selects the receive layout and unchecked the send layout. updateSmsTypeView decides
    // which views each type shows.
    receiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          Logger.log("SMSFragment", "click sms type button RECIVE_SMS");
          SmsFragment.setSmsType(SmsFragment.this, SmsType.RECIVE_SMS);
        } else {
          Logger.log("SMSFragment", "click sms type button SEND_SMS");
          SmsFragment.setSmsType(SmsFragment.this, SmsType.SEND_SMS);
        }

        isReceiveSms = isChecked;
      }
    });
    customTimeRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click custom time button");
        // Only opens the dialog. scheduledTime changes later, when dateTimeListener receives the
        // chosen date.
        FakeCallUtils.showCallDialog(SmsFragment.this.context, dateTimeListener);
      }
    });
    remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          // Shows or hides all four option groups together.
          SmsFragment.setOptionsVisible(SmsFragment.this, true);
        } else {
          SmsFragment.setOptionsVisible(SmsFragment.this, false);
        }
      }
    });
    contactButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click contact button");
        // Request code 1 is the value onActivityResult checks before filling the number field.
        FakeCallUtils.pickContact(SmsFragment.this, 1);
      }
    });
    requestPermissionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click request default sms app permission  button");
        try {
          FakeCallUtils.isLegacyApi();
          // onConfirm is empty. The default-app request happens only from onCancel.
          ConfirmDialogHelper helper = new ConfirmDialogHelper(getActivity(), 0, new ConfirmDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
              try {
                String packageName = getActivity().getPackageName();
                String defaultSmsApp = FakeCallUtils.getDefaultSmsApp(getActivity());
                // Saves the current default SMS package under "SmsApp". commit writes it
                // synchronously before the request is made.
                SettingsStore.prefsEditor.putString("SmsApp", defaultSmsApp);
                SettingsStore.prefsEditor.commit();
                // Asks for this app's own package to become the default. The views change only
                // when updateDefaultSmsState next runs, for example from onResume.
                FakeCallUtils.requestDefaultSmsApp(SmsFragment.this.getActivity(), packageName);
                Logger.log("SMSFragment", "request default sms app permission");
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
          helper.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    howToUseText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click how to use button");
        Uri uri = Uri.parse("https://m.iqiyi.com/v_19rvgtsqbw.html?p1=2_22_222");
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this address.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });
    simNoRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click sim no");
        // Each SIM radio sets selectedSim and the matching status text. writeSms turns the choice
        // into simInfo.
        selectedSim = SimSlot.SIM_NO;
        simStatusText.setText(R.string.sim_no);
      }
    });
    sim1Radio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click sim 1");
        selectedSim = SimSlot.SIM_1;
        simStatusText.setText(R.string.sim_1);
      }
    });
    sim2Radio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logger.log("SMSFragment", "click sim 2");
        selectedSim = SimSlot.SIM_2;
        simStatusText.setText(R.string.sim_2);
      }
    });
    // Both ad containers depend on the same show-ad check. Each container then has its own flag.
    if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
      if (RootAdDisplayManager.Holder.INSTANCE.interstitialEnabled) {
        this.adContainer1 = rootView.findViewById(R.id.ad_container1);
        // The first ad is shown later, after the manager's delay, through DelayedAdShower.
        this.adContainer1.postDelayed(new DelayedAdShower(this), RootAdDisplayManager.Holder.INSTANCE.getDelayMillis());
      }

      if (RootAdDisplayManager.Holder.INSTANCE.interstitialShown) {
        this.adContainer2 = rootView.findViewById(R.id.ad_container2);
        // The second container is filled right away by the feed-ad loader.
        RootAdDisplayManager.Holder.INSTANCE.getUnionManager().loadFeedAd2(AdKey.SMS_2, getActivity(), this.adContainer2, null);
      }
    }

    // Stores the view only after all listeners are wired, so the early return at the top always
    // hands back a fully set-up view.
    this.rootView = rootView;
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.log("SMSFragment", "onDestroy called");
    // Each native ad view is destroyed only if it has been set. All three start as null.
    if (nativeAdView1 != null) {
      nativeAdView1.destroy();
    }

    if (nativeAdView2 != null) {
      nativeAdView2.destroy();
    }

    if (nativeAdView3 != null) {
      nativeAdView3.destroy();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.log("SMSFragment", "onPause called");
    // Paired with the onResume call below, so the analytics agent can time how long this screen is
    // visible.
    MobclickAgent.onPause(getActivity());
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.log("SMSFragment", "onResume called");
    // Simple mode hides the permission layout and switches to the simpler hint text.
    if (FakeCallUtils.isSimpleMode()) {
      permissionLayout.setVisibility(View.GONE);
      permissionHint.setText(R.string.permission_hint_simple);
    } else {
      permissionLayout.setVisibility(View.VISIBLE);
      permissionHint.setText(R.string.permission_hint);
    }

    MobclickAgent.onResume(getActivity());
    // Runs on every resume, so the default-app views match the current system setting whenever the
    // screen returns.
    updateDefaultSmsState();
  }

  /**
   * Static wrappers that the anonymous listeners above call with the outer fragment.
   */
  public static void startWriteSms(SmsFragment fragment) {
    fragment.writeSms();
  }

  public static void setSmsType(SmsFragment fragment, SmsType type) {
    fragment.updateSmsTypeView(type);
  }

  public static void setOptionsVisible(SmsFragment fragment, boolean checked) {
    fragment.updateOptionsView(checked);
  }

  public final void updateSmsTypeView(SmsType type) {
    // Chooses a case by the enum's position number. Position 3 shows the receive-side views and
    // checks the remind switch. Position 2 shows the send-side views. Any other position changes
    // nothing.
    switch (type.ordinal()) {
      default:
        break;
      case 3:
        receiveModeView.setVisibility(View.VISIBLE);
        extraOptionView.setVisibility(View.GONE);
        sendModeView.setVisibility(View.GONE);
        remindOptionView.setVisibility(View.VISIBLE);
        typeOptionView.setVisibility(View.VISIBLE);
        // Checks the remind switch and shows the option groups directly, so the screen is
        // consistent even when no remind listener has been registered yet.
        remindSwitch.setChecked(true);
        updateOptionsView(true);
        break;
      case 2:
        receiveModeView.setVisibility(View.GONE);
        extraOptionView.setVisibility(View.GONE);
        sendModeView.setVisibility(View.VISIBLE);
        remindOptionView.setVisibility(View.GONE);
        typeOptionView.setVisibility(View.GONE);
        // The send layout always hides the option groups, whatever state the remind switch is in.
        updateOptionsView(false);
    }
  }

  /**
   * Sets the visibility of all four option groups at once: VISIBLE when checked is true, GONE when
   * it is false.
   */
  public final void updateOptionsView(boolean checked) {
    if (checked) {
      fourthOptionGroup.setVisibility(View.VISIBLE);
      thirdOptionGroup.setVisibility(View.VISIBLE);
      firstOptionGroup.setVisibility(View.VISIBLE);
      secondOptionGroup.setVisibility(View.VISIBLE);
    } else {
      fourthOptionGroup.setVisibility(View.GONE);
      thirdOptionGroup.setVisibility(View.GONE);
      firstOptionGroup.setVisibility(View.GONE);
      secondOptionGroup.setVisibility(View.GONE);
    }
  }

  /**
   * Checks run in order: number, content, usage limit, then permission. The first failure stops
   * the method before anything is written, scheduled or cleared.
   */
  public final void writeSms() {
    Logger.log("SMSFragment", "begin to write sms");
    String number = numberInput.getText().toString();
    // Input that is only whitespace counts as empty. For example, "   " trims to length 0 and
    // shows the receiver toast.
    if (number.trim().length() <= 0) {
      FakeCallUtils.showToast(context, R.string.input_sms_receiver);
      Logger.log("SMSFragment", "not input sms recivier");
    } else {
      String content = contentInput.getText().toString();
      if (content.trim().length() <= 0) {
        FakeCallUtils.showToast(context, R.string.input_sms_content);
        Logger.log("SMSFragment", "not input sms content");
      } else if (!RootAdDisplayManager.Holder.INSTANCE.canUseFunction(getActivity())) {
        Logger.log("SMSFragment", "free function limit");
      } else {
        boolean remind = remindSwitch.isChecked();
        boolean receive = receiveSwitch.isChecked();
        boolean ring = ringSwitch.isChecked();
        boolean shake = shakeSwitch.isChecked();
        // Shake implies ring. Both the alarm extras and the log row carry ring = true when shake
        // is on.
        if (shake) {
          ring = true;
        }

        boolean isReadStatus = readStatusSwitch.isChecked();
        boolean sendSuccess = sendSuccessSwitch.isChecked();
        // The receive switch picks the inbox type. Otherwise the message is filed as sent.
        int smsTypeCode = receiveSwitch.isChecked() ? Sms.MESSAGE_TYPE_INBOX : Sms.MESSAGE_TYPE_SENT;
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.WRITE_SMS");
        // Nothing is written when the permission request reports false. A toast is the only
        // feedback.
        if (!FakeCallUtils.requestPermissions(getActivity(), permissions)) {
          FakeCallUtils.showToast(getActivity(), R.string.permission_denied);
        } else {
          boolean smsDirectWritten = false;

          RomAdapterHolder simInfo = null;
          int person = 0;
          // 128 marks the message as not sent successfully
          int status = 0;
          if (!sendSuccess) {
            status = 128;
          }
          // SIM_1 maps to forBrand(1) and SIM_2 to forBrand(2). SIM_NO leaves simInfo null.
          if (selectedSim != SimSlot.SIM_NO) {
            if (selectedSim == SimSlot.SIM_1) {
              simInfo = RomAdapterHolder.forBrand(1);
            } else if (selectedSim == SimSlot.SIM_2) {
              simInfo = RomAdapterHolder.forBrand(2);
            }
          }
          // The same record is used by every insert path below. Its timestamp is scheduledTime,
          // even when that time is in the future.
          SmsRecord record = new SmsRecord(number, person, scheduledTime, isReadStatus, status, smsTypeCode, content, simInfo);
          try {
            String packageName = getActivity().getPackageName();
            String defaultPackageName = FakeCallUtils.getDefaultSmsApp(getActivity());
            Logger.log("SMSFragment", "android version:" + Build.VERSION.SDK_INT);
            // once the default app is known, a later failure still counts as written
            smsDirectWritten = true;
            // As the default SMS app, the record is inserted right away and no alarm is set.
            if (defaultPackageName.equalsIgnoreCase(packageName)) {
              Logger.log("SMSFragment", "begin to SMSDbHelper write sms");
              SmsInserter smsInserter = new SmsInserter(context);
              smsInserter.insertSms(record);
            } else {
              // Without the SMS role, this refreshes the default-app views and returns before the
              // inputs are cleared, the log row is added or the screen changes.
              updateDefaultSmsState();
              return;
            }
          } catch (Exception e) {
            // An exception from the insert leaves smsDirectWritten true. An exception from the
            // package lookup leaves it false, and that sends control into the branches below.
            Logger.log("SMSFragment", "write sms error:" + e.getMessage());
          }
          // Inputs are cleared once the message is written or set; without the SMS role they stay.
          numberInput.setText("");
          contentInput.setText("");

          Intent intent = null;
          // Reached only when smsDirectWritten is still false. A time less than 500 ms ahead is
          // inserted now, with a warning. For example, a time 200 ms ahead, or any past time (the
          // difference is then negative), is inserted directly.
          if (!smsDirectWritten && scheduledTime - System.currentTimeMillis() < 500L) {
            SmsInserter smsInserter = new SmsInserter(context);
            smsInserter.insertSms(record);
            FakeCallUtils.showToast(context, R.string.sms_directly_write_period_warning);
          } else if (!smsDirectWritten) {
            // Otherwise the extras carry every setting, so TaskReceiver can rebuild the message
            // when the alarm fires.
            intent = new Intent(SmsFragment.this.context, TaskReceiver.class);
            intent.putExtra("ActionType", "SMS");
            intent.putExtra("remind", remind);
            intent.putExtra("receive", receive);
            intent.putExtra("ring", ring);
            intent.putExtra("shake", shake);
            intent.putExtra("time", scheduledTime);
            intent.putExtra("number", number);
            intent.putExtra("content", content);
            intent.putExtra("sendsuccess", sendSuccess);
            intent.putExtra("readstatus", isReadStatus);
            intent.putExtra("type", smsTypeCode);
            intent.putExtra("sim", simInfo);
            // The cast keeps only the low 32 bits of the time as the request code.
            // FLAG_UPDATE_CURRENT means a matching pending intent that already exists gets these
            // extras instead of a new one being created.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(SmsFragment.this.context, (int) scheduledTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) SmsFragment.this.context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device. setExactAndAllowWhileIdle lets
            // the alarm fire even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent);
          }

          Logger.log("SMSFragment", "begin insert operation log");
          // The operation log is a FAKECALL row that holds the SMS settings.
          FakeCallRow logRecord = new FakeCallRow();
          logRecord.action = "SMS";
          logRecord.remind = remind;
          logRecord.receive = receive;
          logRecord.ring = ring;
          logRecord.shake = shake;
          logRecord.smsTime = String.valueOf(scheduledTime);
          logRecord.phoneNumber = number;
          logRecord.content = content;
          logRecord.sendSuccess = sendSuccess;
          logRecord.readStatus = isReadStatus;
          logRecord.type = smsTypeCode;
          FakeCallDbHelper callDbHelper = new FakeCallDbHelper(context);
          callDbHelper.insertCall(logRecord);

          // Reuses the intent variable. Any alarm intent above has already been handed to the
          // pending intent.
          intent = new Intent(SmsFragment.this.context, InfoActivity.class);
          if (smsDirectWritten) {
            // The tag records which path was taken: "sendSms44" when the message was inserted or
            // the insert was attempted, "setSMS" otherwise.
            EventTag.tag = "sendSms44";
          } else {
            EventTag.tag = "setSMS";
          }

          MobclickAgent.onEvent(getActivity(), "sms_insert");
          Logger.log("SMSFragment", "jump to info activity");
          startActivity(intent);
          // Must follow startActivity to replace the default transition for this navigation.
          getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
      }
    }
  }
}
