/*
 * Lets the user pick which call-screen style to imitate. onCreate turns each entry of the static
 * callApps table into a chip in a FlowLayout, tagged with its appKey. It preselects the entry
 * whose key matches the "initui" extra, ignoring case. updateSelection maps the chosen key to a
 * UiType, shows that entry's label and two preview images, and restyles every chip. returnResult
 * sends the chosen UiType back under "uitype" with result code 2 and closes the screen; the static
 * finishActivity and selectApp forward to these two instance methods.
 */
package com.raldevel.fakecall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.View.FlowLayout;

import unnamed.CallUiBackListener;
import unnamed.CallUiClickListener;
import unnamed.FakeCallUtils;
import unnamed.RootAdDisplayManager;
import unnamed.UiType;

public class CallUIActivity extends Activity {

	public ImageButton backButton;

	public TextView titleView, appNameView;

	/**
	 * Null until a chip is chosen or preselected; returnResult sends whatever it holds.
	 */
	public UiType selectedApp;

	public ImageView backgroundImageView, logoImageView;

	public Context context;

	/**
	 * One row of the style table. appKey must spell a UiType constant exactly, case included,
	 * because updateSelection passes it to UiType.valueOf. iconRes fills the first preview image
	 * and altIconRes the second.
	 */
	public static final class CallAppInfo {
		public final String appKey;
		public final int labelResId;
		public final int iconRes;
		public final int altIconRes;

		public CallAppInfo(String appKey, int labelResId, int iconRes, int altIconRes) {
			this.appKey = appKey;
			this.labelResId = labelResId;
			this.iconRes = iconRes;
			this.altIconRes = altIconRes;
		}
	}

	/**
	 * Array order is chip order on screen. Chips match a selection by tag equality, so two entries
	 * with one key would both be drawn as selected.
	 */
	public static final CallAppInfo[] callApps = {
        new CallAppInfo("WECHAT", R.string.wechat_call, R.drawable.wechat_pic1, R.drawable.wechat_pic2),
        new CallAppInfo("HUAWEI", R.string.huawei_ui_text, R.drawable.huawei_pic1, R.drawable.huawei_pic2),
        new CallAppInfo("XIAOMI", R.string.xiaomi_ui_text, R.drawable.v81, R.drawable.v82),
        new CallAppInfo("XIAOMIV6", R.string.xiaomi_ui_v6_text, R.drawable.v6p1, R.drawable.v6p22),
        new CallAppInfo("XIAOMIV7", R.string.xiaomi_ui_v7_text, R.drawable.v71, R.drawable.v72),
        new CallAppInfo("VIVO", R.string.vivo_short_call_ui, R.drawable.vivo1, R.drawable.vivo2),
        new CallAppInfo("OPPO", R.string.oppo_ui_text, R.drawable.opp1, R.drawable.opp2),
        new CallAppInfo("CALLUI360", R.string.call_ui_wifi_360, R.drawable.s3601, R.drawable.s3602),
        new CallAppInfo("SAMSUNG", R.string.samsung, R.drawable.sanxinglaidian, R.drawable.sanxingtonghua),
        new CallAppInfo("LENOVO", R.string.lenovo, R.drawable.lenovop1, R.drawable.lenovop2),
        new CallAppInfo("ANDROID", R.string.android_ui_text, R.drawable.androidlaidian, R.drawable.androidtonghua),
        new CallAppInfo("SMALL_POP", R.string.small_pop, R.drawable.small_pop, R.drawable.small_pop)
	};

	public NativeExpressADView adView=null;

	public FlowLayout appFlowLayout;

	/**
	 * Null when the intent lacks the extra; equalsIgnoreCase then returns false for every key, so
	 * no chip starts selected and selectedApp stays null.
	 */
	public String initUiType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_call_ui);

		initUiType = getIntent().getStringExtra("initui");
		backButton = findViewById(R.id.backToHome);
		titleView = findViewById(R.id.titlebarTitle);
		appNameView= findViewById(R.id.styleNameText);
		backgroundImageView = findViewById(R.id.calluiviewdial);
		logoImageView = findViewById(R.id.calluiviewreceive);
		appFlowLayout = findViewById(R.id.styleChipContainer);

		CallAppInfo initSelection = null;
		for (CallAppInfo appInfo : callApps) {
			TextView appTextView = new TextView(context);
			appTextView.setText(appInfo.labelResId);
			appTextView.setTextSize(14f);
			appTextView.setGravity(Gravity.CENTER);
			// Sizes go through dpToPx, so the chips keep their physical size across screen
			// densities.
			appTextView.setPadding(dpToPx(14), 0, dpToPx(14), 0);
			appTextView.setOnClickListener(new CallUiClickListener(this, appInfo));
			appTextView.setTag(appInfo.appKey);

			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32));
			params.leftMargin = dpToPx(4);
			params.rightMargin = dpToPx(4);
			params.topMargin = dpToPx(5);
			params.bottomMargin = dpToPx(5);

			appFlowLayout.addView(appTextView, params);

			// If several keys matched, the last one would win, because the loop keeps overwriting
			// initSelection.
			if (appInfo.appKey.equalsIgnoreCase(initUiType)) {
				initSelection = appInfo;
			}
		}

		// Runs only after every chip exists, since updateSelection restyles all children of the
		// flow layout.
		if (initSelection != null) {
			updateSelection(initSelection);
		}

		titleView.setText(R.string.call_ui_title);
		backButton.setOnClickListener(new CallUiBackListener(this));
		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){
			RelativeLayout bannerAdLayout=findViewById(R.id.ADbanner1);
		}

		FakeCallUtils.setTransparentStatusBar(this);
		FCApplication.lifecycleHelper.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FCApplication.lifecycleHelper.unregister(this);
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The result is set and the activity finished, and the key still falls through to
			// super.onKeyUp.
			returnResult();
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
	}
	
	/**
	 * Static wrappers that forward straight to the instance methods.
	 */
	public static void finishActivity(CallUIActivity activity) {
		activity.returnResult();
	}

	public static void selectApp(CallUIActivity activity, CallAppInfo appInfo) {
		activity.updateSelection(appInfo);
	}

	public final void updateSelection(CallAppInfo appInfo) {
		// valueOf throws IllegalArgumentException for a key that is not a UiType constant name.
		selectedApp = UiType.valueOf(appInfo.appKey);
		appNameView.setText(appInfo.labelResId);

		// Both backgrounds are cast to BitmapDrawable, so any other drawable type there throws
		// ClassCastException. A null background is skipped, and isRecycled guards against
		// recycling a bitmap twice.
		BitmapDrawable drawable = (BitmapDrawable) backgroundImageView.getBackground();
		BitmapDrawable iconBitmapDrawable = (BitmapDrawable) logoImageView.getBackground();

		if (drawable != null) {
			Bitmap bitmap = drawable.getBitmap();
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		if (iconBitmapDrawable != null) {
			Bitmap bitmap = iconBitmapDrawable.getBitmap();
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		backgroundImageView.setImageResource(appInfo.iconRes);
		logoImageView.setImageResource(appInfo.altIconRes);

		// Every child is cast to TextView, so the flow layout must hold only the chips added in
		// onCreate. The chip whose tag equals the key gets the selected background and white text;
		// all others get the normal look.
		for (int i = 0; i < appFlowLayout.getChildCount(); i++) {
			TextView view = (TextView) appFlowLayout.getChildAt(i);
			boolean selected = appInfo.appKey.equals(view.getTag());
			view.setBackgroundResource(selected ? R.drawable.chip_selected : R.drawable.chip_normal);
			view.setTextColor(getResources().getColor(selected ? R.color.white : R.color.chip_text_normal));
		}
	}

	public final int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 14 dp gives
		// 38.5 + 0.5 = 39 px, and 32 dp gives 88 + 0.5 = 88.5, cast to 88.
		return (int)((dp * displayMetrics.density) + 0.5f);
	}

	public final void returnResult() {
		Intent intent = new Intent(context, MainActivity.class);
		// UiType is an enum and so Serializable, which lets putExtra store it directly; if nothing
		// was selected the extra is null.
		intent.putExtra("uitype", selectedApp);
		// The caller receives code 2 in onActivityResult along with this intent.
		setResult(2, intent);
		finish();
		overridePendingTransition(2130772026, 2130772029);
	}
}
