/*
 * Shows a simulated call using two layouts that are swapped with setContentView. stopPlayback
 * builds the ringing screen and startCallUi the talking screen, and each re-binds its views and
 * listeners after the swap. From the ringing screen, answering stops the ringtone, shows the
 * talking screen and plays the voice. Rejecting saves a call record and exits the process. Hanging
 * up on the talking screen takes the duration from the chronometer's text before it saves and
 * exits.
 */
package com.raldevel.fakecall.callui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.SlideView;

import unnamed.CallActivity;
import unnamed.FakeCallUtils;

public class CallUi360 extends CallActivity {
	public TextView avatarView;
	public TextView nameView;
	public Context context;
	public TextView numberView;
	public TextView statusView;
	public Chronometer callTimer;
	public ImageButton hangUpButton;
	public ObjectAnimator pulseAnimator;
	public AnimatorSet animatorSet;
	public View rejectLayout, acceptLayout;

	@Override
	public void startCallUi(boolean bConnect) {
		// Replacing the content view discards the ringing screen's views, so every view field is
		// found again in the new layout before it is used.
		setContentView(R.layout.activity_contacts);
		avatarView = findViewById(R.id.contact_image);
		nameView = findViewById(R.id.avatar);
		numberView = findViewById(R.id.contact_number);
		statusView = findViewById(R.id.contact_location);
		callTimer = findViewById(R.id.contact_calltime);
		hangUpButton = findViewById(R.id.hangup_contact);

		// The avatar shows only the last character of the name; a three-character name shows its
		// third character. A null or empty name leaves the avatar and name with the layout's own
		// text.
		if (!TextUtils.isEmpty(this.name)) {
			char imageText = this.name.charAt(this.name.length() - 1);
			avatarView.setText(imageText + "");
			nameView.setText(this.name);

		}
		numberView.setText(this.phoneNumber);
		hangUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				// Duration is parsed from what the chronometer displays, so it counts from the
				// moment the call connected rather than from startTime.
				CallUi360.this.duration = FakeCallUtils
						.parseDurationSeconds(CallUi360.this.callTimer.getText()
								.toString());
				// An outgoing call is kept. Any other type is saved as incoming.
				if (CallUi360.this.type == CallLog.Calls.OUTGOING_TYPE) {
					CallUi360.this.type = CallLog.Calls.OUTGOING_TYPE;
				} else {
					CallUi360.this.type = CallLog.Calls.INCOMING_TYPE;
				}

				// The record is saved and ringing stopped first, because System.exit ends the
				// process and nothing after it runs. The 300 ms sleep blocks the UI thread before
				// the activity finishes.
				CallUi360.this.saveCallRecord();
				CallUi360.this.stopRinging();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				CallUi360.this.finish();
				// The application's exit handler runs before the process is killed.
				FCApplication.exitHandler.onExit();
				System.exit(0);
			}
		});
		if (bConnect) {
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
			callTimer.setVisibility(View.VISIBLE);

		} else {
			callTimer.setVisibility(View.GONE);
		}

		// The status line shows one fixed string when connected and another while dialing.
		if (bConnect)
			statusView.setText("通话中");
		else
			statusView.setText("正在拨号");
	}

	@Override
	public void refreshCallUi() {
		// Rebuilds the whole talking screen, so the timer restarts from zero.
		startCallUi(true);
	}

	@Override
	public void stopPlayback() {
		// onCreate already set this layout; setting it again gives fresh views to bind on every
		// call.
		setContentView(R.layout.adapter_contact_item);
		avatarView = findViewById(R.id.contact_image);
		nameView = findViewById(R.id.avatar);
		numberView = findViewById(R.id.contact_number);
		statusView = findViewById(R.id.contact_location);
		ImageButton messageButton = findViewById(R.id.message);
		ImageButton hangupButton = findViewById(R.id.hangup);
		rejectLayout = findViewById(R.id.answer);
		acceptLayout = findViewById(R.id.hangup_layout);

		SlideView slideView = findViewById(R.id.slide_image);
		// A single handle slides both ways, and the direction reaches the slide listener below as
		// a status code.
		slideView.setSlideLeftRight(true);
		ImageView slideImageView = new ImageView(CallUi360.this);
		slideImageView.setImageResource(R.drawable.slide_1);
		slideView.setContentView(slideImageView);

		if (!TextUtils.isEmpty(this.name)) {
			char imageText = this.name.charAt(this.name.length() - 1);
			avatarView.setText(imageText + "");
			nameView.setText(this.name);
		}
		numberView.setText(this.phoneNumber);

		slideView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch cancels animatorSet if one is set, then passes the event to the
				// SlideView. Returning true consumes every event, including ones on other view
				// types.
				if (animatorSet != null)
					animatorSet.cancel();
				if (v instanceof SlideView) {
					((SlideView) v).handleTouch(event);
				}
				return true;
			}
		});

		slideView.setOnSlideListener(new SlideView.SlideListener() {

			@Override
			public void onSlide(View view, int status) {
				// 3: slid to hang up, 4: slid to answer
				if (status == 3) {
					if (pulseAnimator != null)
						pulseAnimator.cancel();

					MobclickAgent.onKillProcess(context);
					// Integer division truncates, so 12,500 ms since startTime saves a duration of
					// 12 seconds.
					CallUi360.this.duration = (int) (System.currentTimeMillis() - CallUi360.this.startTime) / 1000;
					// A slide to hang up is saved as rejected whatever the call's type was.
					CallUi360.this.type = CallLog.Calls.REJECTED_TYPE;
					CallUi360.this.saveCallRecord();
					CallUi360.this.finish();
					FCApplication.exitHandler.onExit();
					System.exit(0);

				} else if (status == 4) {
					if (animatorSet != null)
						animatorSet.cancel();
					// Same sequence as the accept tap below: stop ringing, switch to the talking
					// screen with the timer running, then play the voice.
					CallUi360.this.stopRinging();
					CallUi360.this.startCallUi(true);
					CallUi360.this.playVoice(CallUi360.this.context);
				}
			}
		});

		// rejectLayout is bound to R.id.answer and ends the call from the ringing screen.
		rejectLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				CallUi360.this.duration = (int) (System.currentTimeMillis() - CallUi360.this.startTime) / 1000;

				// Only an incoming call is changed, to rejected. Other types are saved unchanged.
				if (CallUi360.this.type == CallLog.Calls.INCOMING_TYPE) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
						CallUi360.this.type = CallLog.Calls.REJECTED_TYPE;

					} else {
						CallUi360.this.type = CallLog.Calls.REJECTED_TYPE;
					}
				}
				CallUi360.this.saveCallRecord();
				CallUi360.this.finish();
				FCApplication.exitHandler.onExit();
				System.exit(0);
			}
		});

		// acceptLayout is bound to R.id.hangup_layout and answers the call.
		acceptLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CallUi360.this.stopRinging();
				CallUi360.this.startCallUi(true);
				CallUi360.this.playVoice(CallUi360.this.context);
			}
		});

		// While ringing, the status line shows the region; startCallUi later replaces it with the
		// call status.
		statusView.setText(this.region);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.adapter_contact_item);
		handleCallType();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
