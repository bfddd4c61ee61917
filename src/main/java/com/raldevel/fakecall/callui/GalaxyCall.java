/*
 * Shows a simulated call screen in one layout, switching between ringing and talking by toggling
 * two pairs of sections. One pair is the main content and the other is the secondary area.
 * onCreate binds the views, fills the region, supplier, name and number, calls handleCallType, and
 * wires two slide handles and two buttons to listener classes that receive this activity.
 * stopPlayback shows the ringing pair. startCallUi shows the talking pair and, when connected,
 * starts the timer from zero. refreshCallUi always connects.
 */
package com.raldevel.fakecall.callui;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.SlideView;

import unnamed.CallActivity;
import unnamed.CallSlideListener;
import unnamed.GalaxyHangUpClickListener;
import unnamed.GalaxyLeftSlideListener;
import unnamed.GalaxySpeakerClickListener;
import unnamed.GalaxySlideTouchListener;

/**
 * Field names differ from their ids: talkingLayout is bound to answer_layout and ringingLayout to
 * incoming_layout.
 */
public class GalaxyCall extends CallActivity {
	public TextView avatarView;
	public TextView subtitleView;
	public TextView supplierView;
	public TextView regionView;
	public SlideView rightSlideView;
	public SlideView leftSlideView;
	public Chronometer callTimer;
	public boolean speakerOn = false;

	public View talkingLayout;
	public View ringingLayout;
	/**
	 * secondaryLayout is bound to in_call_layout and secondaryLayout2 to in_call_layout_2. Exactly
	 * one of them is visible: the first while talking, the second while ringing.
	 */
	public View secondaryLayout;
	public View secondaryLayout2;
	public ImageButton speakerButton;
	public ImageButton hangUpButton;
	public Context context;

	@Override
	public void startCallUi(boolean bConnect) {
		// Sections are switched before the timer branch, so a call that is not connected still
		// leaves the ringing screen.
		talkingLayout.setVisibility(View.VISIBLE);
		ringingLayout.setVisibility(View.GONE);
		secondaryLayout.setVisibility(View.VISIBLE);
		secondaryLayout2.setVisibility(View.GONE);

		if (bConnect) {
			// Resetting the base makes the timer count from 00:00 on each call, including every
			// refresh.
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
		talkingLayout.setVisibility(View.GONE);
		ringingLayout.setVisibility(View.VISIBLE);
		secondaryLayout.setVisibility(View.GONE);
		secondaryLayout2.setVisibility(View.VISIBLE);
		// The label stays only while the chronometer is not running; a running one rewrites its
		// text on each tick.
		callTimer.setText(R.string.call_incoming);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		setContentView(R.layout.activity_adapter_item);
		getIntent();
		this.avatarView = findViewById(R.id.avatar);
		this.subtitleView = findViewById(R.id.subtitle);
		this.supplierView = findViewById(R.id.name);
		this.regionView = findViewById(R.id.action_bar_number);
		// rightSlideView takes the slide_image view and leftSlideView the slide_answer view; the
		// handles and listeners below follow the fields.
		this.rightSlideView = findViewById(R.id.slide_image);
		this.leftSlideView = findViewById(R.id.slide_answer);
		this.callTimer = findViewById(R.id.call_timer);
		ImageView contactsImage = findViewById(R.id.contacts_image);
		this.talkingLayout = findViewById(R.id.answer_layout);
		this.ringingLayout = findViewById(R.id.incoming_layout);
		this.secondaryLayout = findViewById(R.id.in_call_layout);
		this.secondaryLayout2 = findViewById(R.id.in_call_layout_2);
		this.speakerButton = findViewById(R.id.speaker_toggle);
		this.hangUpButton = findViewById(R.id.call_action);

		ImageView rightHandle = new ImageView(this.context);
		rightHandle.setBackgroundResource(R.drawable.slide_handle_right);
		this.rightSlideView.setContentView(rightHandle);

		ImageView leftHandle = new ImageView(this.context);
		leftHandle.setBackgroundResource(R.drawable.slide_handle_left);
		this.leftSlideView.setContentView(leftHandle);

		// The action-bar number field shows the region, and supplierView shows the supplier.
		this.regionView.setText(this.region);
		this.supplierView.setText(this.supplier);
		handleCallType();
		this.avatarView.setText(this.name);
		this.subtitleView.setText(this.phoneNumber);
		// The left handle slides left and the right handle slides right. Both use their own
		// GalaxySlideTouchListener instance but different slide listeners.
		this.leftSlideView.setSlideLeft(true);
		this.leftSlideView.setOnTouchListener(new GalaxySlideTouchListener(this));
		this.leftSlideView.setOnSlideListener(new GalaxyLeftSlideListener(this));
		this.rightSlideView.setSlideRight(true);
		this.rightSlideView.setOnTouchListener(new GalaxySlideTouchListener(this));
		this.rightSlideView.setOnSlideListener(new CallSlideListener(this));

		// speakerButton is bound to speaker_toggle and hangUpButton to call_action.
		this.speakerButton
				.setOnClickListener(new GalaxySpeakerClickListener(this));
		this.hangUpButton.setOnClickListener(new GalaxyHangUpClickListener(this));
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
