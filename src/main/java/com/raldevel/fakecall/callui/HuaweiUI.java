/*
 * Shows a simulated call from one layout whose ringing and talking sections are toggled. Every
 * call to initViews sets the content view again, so it re-binds all views, reapplies the wallpaper
 * background and text, and reattaches the listeners. onCreate only sets the layout and calls
 * handleCallType. Views are usable only after stopPlayback or startCallUi has run initViews.
 * Answering stops the ringtone, shows the talking section and plays the voice. Rejecting or ending
 * the call saves a record and exits the process.
 */
package com.raldevel.fakecall.callui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import unnamed.CallActivity;
import unnamed.FakeCallUtils;

public class HuaweiUI extends CallActivity {
	public View answerLayout, inCallLayout;
	public TextView avatarView;
	public TextView subtitleView;
	public TextView regionView;
	public TextView statusView;
	public ImageView endCallView;
	public ImageButton answerButton, rejectButton;
	public Context context;
	public View rootView;
	public Chronometer callTimer;

	@Override
	public void startCallUi(boolean bConnect) {
		// initViews resets the layout first, so the visibility changes below start from a fresh
		// copy of the screen.
		initViews();

		inCallLayout.setVisibility(View.VISIBLE);
		answerLayout.setVisibility(View.GONE);

		if (bConnect) {
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
			callTimer.setVisibility(View.VISIBLE);
			// Once connected, the timer replaces the status text; before that the status text
			// shows and the timer is hidden.
			statusView.setVisibility(View.GONE);
		} else {
			callTimer.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshCallUi() {
		startCallUi(true);
	}

	@Override
	public void stopPlayback() {
		initViews();
		answerLayout.setVisibility(View.VISIBLE);
		inCallLayout.setVisibility(View.GONE);
		// The status text is hidden while ringing; startCallUi shows it only for a call that is
		// not connected.
		statusView.setVisibility(View.GONE);
	}

	/**
	 * onCreate and initViews both read the layout from here, so both inflate the same layout.
	 */
	public int getLayoutId() {
		return R.layout.activity_callui;
	}

	public void initViews() {
		setContentView(getLayoutId());
		rootView = this.findViewById(R.id.rl_main);
		avatarView = findViewById(R.id.avatar);
		subtitleView = findViewById(R.id.contact_number);
		regionView = findViewById(R.id.contact_location);

		answerButton = findViewById(R.id.message);
		endCallView = findViewById(R.id.avatar_image);
		rejectButton = findViewById(R.id.hangup);
		callTimer = findViewById(R.id.contact_calltime);
		findViewById(R.id.answer);
		findViewById(R.id.hangup_layout);
		answerLayout = findViewById(R.id.ringing_layout);
		inCallLayout = findViewById(R.id.talking_layout);
		statusView = findViewById(R.id.tv_status);

		// Applies the wallpaper to the root view on every rebuild, since each rebuild creates new
		// views.
		FakeCallUtils.setWallpaperBackground(this, rootView);
		// A non-empty name is shown in full; a null or empty name leaves the layout's text.
		if (!TextUtils.isEmpty(this.name)) {
			String lastChar = this.name.charAt(this.name.length() - 1) + "";
			avatarView.setText(this.name);
		}
		subtitleView.setText(this.phoneNumber);

		// rejectButton is bound to R.id.hangup and ends the call. Only incoming is changed, to rejected,
		// before saving.
		rejectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				duration = (int) (System.currentTimeMillis() - startTime) / 1000;

				if (type == CallLog.Calls.INCOMING_TYPE)
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
						type = CallLog.Calls.REJECTED_TYPE;
					} else
						type = CallLog.Calls.REJECTED_TYPE;
				saveCallRecord();
				finish();
				FCApplication.exitHandler.onExit();
				System.exit(0);
			}
		});

		endCallView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				// Integer division truncates, so 9,800 ms since startTime saves a duration of 9
				// seconds.
				duration = (int) (System.currentTimeMillis() - startTime) / 1000;
				// An outgoing call that never connected is saved with 0 seconds.
				if (type == CallLog.Calls.OUTGOING_TYPE && !connected) {
					duration = 0;
				}
				// Outgoing stays outgoing, and any other type, including rejected, is saved as
				// incoming.
				if (type == CallLog.Calls.OUTGOING_TYPE)
					type = CallLog.Calls.OUTGOING_TYPE;
				else
					type = CallLog.Calls.INCOMING_TYPE;
				saveCallRecord();
				finish();
				FCApplication.exitHandler.onExit();
				System.exit(0);
			}
		});

		// answerButton is bound to R.id.message and answers the call.
		answerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The talking screen is built after ringing stops, and the voice plays last with
				// the activity as context.
				stopRinging();
				startCallUi(true);
				playVoice(context);
			}
		});

		// Set last, after the listeners, on the freshly bound region view.
		regionView.setText(this.region);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		// No views are bound here, so view fields stay null until initViews runs.
		setContentView(getLayoutId());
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
