/*
 * Binds the Vivo-style call layout and switches it between its incoming and in-call panels through
 * the CallActivity overrides. The name, number and region come from CallActivity fields. Answering
 * is a rightward drag of a handle built in code, and both hang-up buttons use one listener type.
 */
package com.raldevel.fakecall.callui;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.SlideView;

import unnamed.CallActivity;
import unnamed.HangupClickListener;
import unnamed.LeftSlideListener;

/**
 * Vivo call screen: slide the handle right to answer, the red button declines; in the call a
 * timer and the end-call button.
 */
public class VivoUI extends CallActivity {
	public Context context;
	public TextView nameView, numberView, regionView;
	public SlideView slideView;
	public Chronometer callTimer;
	public View incomingLayout, inCallLayout;
	public ImageButton declineButton, endButton;

	/**
	 * Swaps the incoming panel for the in-call one. With bConnect true the timer restarts from
	 * zero; with false it is hidden.
	 */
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

	/**
	 * Returns to the incoming panel and puts the incoming string into the timer view.
	 */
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
		nameView = findViewById(R.id.avatar);
		numberView = findViewById(R.id.subtitle);
		regionView = findViewById(R.id.contact_location);
		slideView = findViewById(R.id.slide_image);
		callTimer = findViewById(R.id.call_timer);
		incomingLayout = findViewById(R.id.incoming_layout);
		inCallLayout = findViewById(R.id.in_call_layout);
		declineButton = findViewById(R.id.hangup);
		endButton = findViewById(R.id.hangup_contact);
		// The handle exists only in code, and SlideView centres it at wrap-content size.
		ImageView handle = new ImageView(context);
		handle.setBackgroundResource(R.drawable.vivo_slider_drawable);
		slideView.setContentView(handle);
		nameView.setText(name);
		numberView.setText(phoneNumber);
		regionView.setText(region);
		handleCallType();
		// Only rightward drags are enabled, so a completed slide reports status 2.
		slideView.setSlideRight(true);
		slideView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				slideView.handleTouch(event);
				// Consuming the event keeps the MOVE and UP events of the same gesture coming to
				// this listener.
				return true;
			}
		});
		slideView.setOnSlideListener(new LeftSlideListener(this));
		declineButton.setOnClickListener(new HangupClickListener(this));
		// Unlike the decline button, this listener also receives the running timer.
		endButton.setOnClickListener(new HangupClickListener(this, callTimer));
	}
}
