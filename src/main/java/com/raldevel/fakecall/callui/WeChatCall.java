package com.raldevel.fakecall.callui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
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

/**
 * WeChat voice-call screen: the caller's photo and name, "invites you to a voice call", reject and
 * receive; in the call a timer with mute, hang-up and speaker.
 */
public class WeChatCall extends CallActivity {
	public Context context;
	public View rootView;
	public ImageView avatarView;
	public TextView nameView;
	public TextView tipsView;
	public Chronometer callTimer;
	public View incomingLayout;
	public View inCallLayout;
	public ImageButton rejectButton, receiveButton, endButton, muteButton, speakerButton;
	public boolean speakerOn = false;

	@Override
	public void startCallUi(boolean bConnect) {
		incomingLayout.setVisibility(View.GONE);
		inCallLayout.setVisibility(View.VISIBLE);
		if (bConnect) {
			tipsView.setVisibility(View.GONE);
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
			callTimer.setVisibility(View.VISIBLE);
		} else {
			tipsView.setText(R.string.wechat_waiting);
			callTimer.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshCallUi() {
		startCallUi(true);
	}

	@Override
	public void stopPlayback() {
		incomingLayout.setVisibility(View.VISIBLE);
		inCallLayout.setVisibility(View.GONE);
		callTimer.setVisibility(View.GONE);
		tipsView.setText(R.string.wechat_invite);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_wechat_call);
		rootView = findViewById(R.id.wechat_root_view);
		avatarView = (ImageView) findViewById(R.id.avatar_image);
		nameView = (TextView) findViewById(R.id.name);
		tipsView = (TextView) findViewById(R.id.wechat_tips);
		callTimer = (Chronometer) findViewById(R.id.call_timer);
		incomingLayout = findViewById(R.id.incoming_layout);
		inCallLayout = findViewById(R.id.in_call_layout);
		rejectButton = (ImageButton) findViewById(R.id.wechat_reject);
		receiveButton = (ImageButton) findViewById(R.id.wechat_receive);
		endButton = (ImageButton) findViewById(R.id.wechat_end_call);
		muteButton = (ImageButton) findViewById(R.id.wechat_mute);
		speakerButton = (ImageButton) findViewById(R.id.wechat_speaker);
		nameView.setText(TextUtils.isEmpty(name) ? phoneNumber : name);
		if (!TextUtils.isEmpty(userPhoto)) {
			avatarView.setImageBitmap(BitmapFactory.decodeFile(userPhoto));
		}
		handleCallType();
		rejectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				stopRinging();
				duration = (int) (System.currentTimeMillis() - startTime) / 1000;
				if (type == 1) {
					type = 5;
				}
				saveCallRecord();
				finish();
				FCApplication.instance.release();
				System.exit(0);
			}
		});
		receiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopRinging();
				startCallUi(true);
				playVoice(context);
			}
		});
		endButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onKillProcess(context);
				duration = FakeCallUtils.parseDurationSeconds(callTimer.getText().toString());
				type = type == 2 ? 2 : 1;
				saveCallRecord();
				stopRinging();
				finish();
				FCApplication.instance.release();
				System.exit(0);
			}
		});
		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
				am.setMicrophoneMute(!am.isMicrophoneMute());
			}
		});
		speakerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (speakerOn) {
					FakeCallUtils.enableEarpiece(context);
				} else {
					FakeCallUtils.enableSpeaker(context);
				}
				speakerOn = !speakerOn;
			}
		});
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
