/*
 * Hosts an ad page: a titlebar with back, home and close buttons, and a single AdFragment added to
 * fragment_container. When RootAdDisplayManager allows root ads, a view pulses and takes clicks;
 * otherwise it is hidden. The four NativeExpressADView fields start null and are destroyed in
 * onDestroy when set, so any view assigned to them is owned by this activity. The screen registers
 * with the application lifecycle helper on create and unregisters on destroy.
 */
package com.raldevel.fakecall.activity;

import com.raldevel.fakecall.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;

import unnamed.AdBackClickListener;
import unnamed.AdClickListener;
import unnamed.AdCloseListener;
import unnamed.AdFragment;
import unnamed.AdHomeClickListener;
import unnamed.FakeCallUtils;
import unnamed.RootAdDisplayManager;

public class AdActivity extends FragmentActivity {

	public ImageButton backButton, homeButton,menuButton;
	public TextView titleView;
	public Context context;
	public RelativeLayout adContainer;
	public View animatedView;
	/**
	 * onDestroy checks each of these separately, so any subset may stay null.
	 */
	public NativeExpressADView adView1=null,adView2=null,adView3=null,adView4=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_ad);

		backButton = findViewById(R.id.backToHome);
		homeButton = findViewById(R.id.fragmentInfo);
		menuButton = findViewById(R.id.feedback);
		titleView = findViewById(R.id.titlebarTitle);
		LinearLayout container= this.findViewById(R.id.fragment_container);
		animatedView = findViewById(R.id.click_no_ad);

		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){
			RelativeLayout bannerAdLayout=findViewById(R.id.ADbanner1);
			adContainer=findViewById(R.id.ADbanner2);
			RelativeLayout relativeLayout2=findViewById(R.id.ADbanner3);
			RelativeLayout relativeLayout3=findViewById(R.id.ADbanner4);
			RelativeLayout relativeLayout4=findViewById(R.id.ADbanner5);

			// Two animators run on scaleX and scaleY, each from 0.8 to 1.0 in REVERSE mode with
			// INFINITE repeats. The view therefore pulses 0.8→1.0→0.8 on both axes until the
			// activity goes away.
			ObjectAnimator animator= ObjectAnimator.ofFloat(animatedView, "scaleX", 0.8f, 1.0f);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.start();
			ObjectAnimator animator1= ObjectAnimator.ofFloat(animatedView, "scaleY", 0.8f, 1.0f);
			animator1.setRepeatMode(ValueAnimator.REVERSE);
			animator1.setRepeatCount(ValueAnimator.INFINITE);
			animator1.start();
			animatedView.setOnClickListener(new AdClickListener(this));
		}else{
			// With root ads off, the view is removed from layout and no click listener is attached
			// to it.
			animatedView.setVisibility(View.GONE);
		}

		titleView.setText(R.string.ad_page_title);
		backButton.setOnClickListener(new AdBackClickListener(this));
		homeButton.setOnClickListener(new AdHomeClickListener(this));
		menuButton.setOnClickListener(new AdCloseListener(this));

		AdFragment f1= new AdFragment();
		// The tag "f1" lets the fragment be found later by findFragmentByTag. commit schedules the
		// add rather than running it at once.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f1, "f1").commit();

		FakeCallUtils.setTransparentStatusBar(this);
		FCApplication.lifecycleHelper.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FCApplication.lifecycleHelper.unregister(this);
		// Each ad view is destroyed only if set; this runs after the lifecycle helper has already
		// dropped the activity.
		if (adView1 != null) {
			adView1.destroy();
		}
		if (adView2 != null) {
			adView2.destroy();
		}
		if (adView3 != null) {
			adView3.destroy();
		}
		if (adView4 != null) {
			adView4.destroy();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes with the shared transition and returns true, which consumes the key so
		// super.onKeyUp is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(2130772026, 2130772029);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {//友盟统计
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {//友盟统计
		super.onResume();
		MobclickAgent.onResume(this);
		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){

		}
	}
}
