package com.raldevel.fakecall.callui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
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

/**
 * Vivo call screen: slide the handle right to answer, the red button declines; in the call a
 * timer and the end-call button.
 */
public class VivoUI extends CallActivity {
	public Context context;
	public TextView nameView, numberView, regionView;
	public ImageView avatarView;
	public SlideView slideView;
	public Chronometer callTimer;
	public View incomingLayout, inCallLayout;
	public ImageButton declineButton, endButton;

	@Override
	public void startCallUi(boolean bConnect) {
		incomingLayout.setVisibility(View.GONE);
		inCallLayout.setVisibility(View.VISIBLE);
		if (bConnect) {
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
			callTimer.setVisibility(View.VISIBLE);
		} else {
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
		callTimer.setText(R.string.call_incoming);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_vivo_call);
		nameView = (TextView) findViewById(R.id.avatar);
		numberView = (TextView) findViewById(R.id.subtitle);
		regionView = (TextView) findViewById(R.id.contact_location);
		avatarView = (ImageView) findViewById(R.id.avatar_image);
		slideView = (SlideView) findViewById(R.id.slide_image);
		callTimer = (Chronometer) findViewById(R.id.call_timer);
		incomingLayout = findViewById(R.id.incoming_layout);
		inCallLayout = findViewById(R.id.in_call_layout);
		declineButton = (ImageButton) findViewById(R.id.hangup);
		endButton = (ImageButton) findViewById(R.id.hangup_contact);
		ImageView handle = new ImageView(context);
		handle.setBackgroundResource(R.drawable.vivo_slider_drawable);
		slideView.setContentView(handle);
		nameView.setText(name);
		numberView.setText(phoneNumber);
		regionView.setText(region);
		if (!TextUtils.isEmpty(userPhoto)) {
			avatarView.setImageBitmap(BitmapFactory.decodeFile(userPhoto));
		}
		handleCallType();
		slideView.setSlideRight(true);
		slideView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				slideView.handleTouch(event);
				return true;
			}
		});
		slideView.setOnSlideListener(new SlideView.SlideListener() {
			@Override
			public void onSlide(View v, int status) {
				if (status == 2) {
					stopRinging();
					startCallUi(true);
					playVoice(context);
				}
			}
		});
		declineButton.setOnClickListener(new View.OnClickListener() {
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
