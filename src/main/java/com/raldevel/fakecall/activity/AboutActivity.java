/*
 * Builds the About screen. onCreate fills an AboutPageBuilder with a version row, support and
 * contact rows, and a rate row when RootAdDisplayManager allows root ads. A second header follows
 * with four web-page rows and two more contact rows, and the builder's root view is then placed
 * into the layout container. The four create…Item factories each pair a string resource with one
 * shared icon in an Element whose click opens a fixed page through FakeCallUtils.openWebBrowser,
 * using activityRef as the context. Analytics pause and resume calls follow the activity's own
 * onPause and onResume.
 */
package com.raldevel.fakecall.activity;

import com.raldevel.fakecall.R;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;

import mehdi.sakout.aboutpage.Element;

import unnamed.AboutPageBuilder;
import unnamed.BackClickListener;
import unnamed.ContactClickListener;
import unnamed.FakeCallUtils;
import unnamed.FeedbackClickListener;
import unnamed.MenuClickListener;
import unnamed.PrivacyClickListener;
import unnamed.RateClickListener;
import unnamed.RootAdDisplayManager;
import unnamed.SupportClickListener;
import unnamed.VersionClickListener;

public class AboutActivity extends Activity {

	public ImageButton backButton, menuButton;

	public TextView titleView;
	public RelativeLayout container;
	/**
	 * Assigned to this at the start of onCreate, before any item is built. The anonymous click
	 * handlers and the package lookup read it, so it must hold a live activity.
	 */
	public Activity activityRef;

	/**
	 * The row's label string is also passed to openWebBrowser as its third argument, so the label
	 * and the page share one resource.
	 */
	public Element createSdkListItem()
	{
		Element item= new Element(getString(R.string.about_sdk_list), R.drawable.icon_fivestar);
		item.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/sdkList.html",getString(R.string.about_sdk_list));
			}
		});
		return item;
	}
	public Element createPrivacyItem()
	{
		Element item= new Element(getString(R.string.about_privacy_policy), R.drawable.icon_fivestar);
		item.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/yinsi.html",getString(R.string.about_privacy_policy));
			}
		});
		return item;
	}
	public Element createUserInfoItem()
	{
		Element item= new Element(getString(R.string.about_personal_info), R.drawable.icon_fivestar);
		item.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/userInfoUse.html",getString(R.string.about_personal_info));
			}
		});
		return item;
	}

	public Element createUserAgreementItem()
	{
		Element item= new Element(getString(R.string.about_user_agreement), R.drawable.icon_fivestar);
		item.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/yonghu.html",getString(R.string.about_user_agreement));
			}
		});
		return item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		// Must come before the factories below run, since their click handlers capture the
		// activity through this field.
		activityRef = this;

		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){
			if(RootAdDisplayManager.Holder.INSTANCE.interstitialShown){
				RelativeLayout bannerAdLayout=findViewById(R.id.ADbanner1);
			}
			if(RootAdDisplayManager.Holder.INSTANCE.interstitialEnabled){
				RelativeLayout topAdLayout=findViewById(R.id.ADbanner2);
			}
		}
		
		container=findViewById(R.id.container);
		backButton=findViewById(R.id.backToHome);
		menuButton=findViewById(R.id.feedback);
		titleView = findViewById(R.id.titlebarTitle);
		titleView.setText(R.string.about_title);
		backButton.setOnClickListener(new BackClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));
		// isRTL, iconRes and description are plain fields here; iconRes, description and typeface
		// are read back further down and applied to the builder's rootView by this method itself.
		AboutPageBuilder builder=new AboutPageBuilder(this);
		builder.isRTL = false;
		builder.iconRes = R.drawable.ic_launcher;
		builder.description = getResources().getString(R.string.about_description);
		builder.addHeader(getString(R.string.about_header_1));
		String versionname = "";
        // A failed package lookup is only logged, and the version row is still built with whatever
        // versionname holds.
        try {
            PackageInfo info = activityRef.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(activityRef.getPackageName(), 0);
            versionname = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		// For a versionName of 2.1 the row reads the localized version label followed by ":2.1",
		// and VersionClickListener receives that same text.
		String versionText=getString(R.string.about_version) + ":" + versionname;
		
		Element versionItem = new Element(versionText, R.drawable.icon_version);
		versionItem.setOnClickListener(new VersionClickListener(this, versionText));
		builder.addItem(versionItem);

		Element supportItem = new Element(getString(R.string.about_support), R.drawable.icon_update);
		supportItem.setOnClickListener(new SupportClickListener(this));
		builder.addItem(supportItem);
		Element contactItem = new Element(getString(R.string.about_contact), R.drawable.icon_fivestar);
		contactItem.setOnClickListener(new ContactClickListener(this));
		builder.addItem(contactItem);
		
		// The rate row is added only when root ads are allowed, and it then sits after the contact
		// row and before the second header.
		if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
			Element itemRate = new Element(getString(R.string.about_rate), R.drawable.icon_upload);
			itemRate.setOnClickListener(new RateClickListener(this));
			builder.addItem(itemRate);
		}
		builder.addHeader(getString(R.string.about_header_2));
		builder.addItem(createPrivacyItem());
		builder.addItem(createSdkListItem());
		builder.addItem(createUserInfoItem());
		builder.addItem(createUserAgreementItem());
		Element feedbackItem = new Element(getString(R.string.about_feedback), R.drawable.icon_qq);
		feedbackItem.setOnClickListener(new FeedbackClickListener(this));
		builder.addItem(feedbackItem);
		Element privacyItem = new Element(getString(R.string.about_privacy_contact), R.drawable.icon_wechat);
		privacyItem.setOnClickListener(new PrivacyClickListener(this));
		builder.addItem(privacyItem);

		// These views come from the about-page library's own layout inside rootView, so they are
		// looked up by that library's ids, not this app's R.
		TextView description = builder.rootView.findViewById(mehdi.sakout.aboutpage.R.id.description);
		ImageView image = builder.rootView.findViewById(mehdi.sakout.aboutpage.R.id.image);

		// Set the image
		if (builder.iconRes > 0) {
			// iconRes was set to the launcher icon above, so this branch runs unless that
			// assignment changes to a non-positive value.
			image.setImageResource(builder.iconRes);
		}

		// Set the description
		if (!TextUtils.isEmpty(builder.description)) {
			description.setText(builder.description);
		}
		// Centering is applied even when no description text was set.
		description.setGravity(Gravity.CENTER);

		// Set the font
		if (builder.typeface != null) {
			description.setTypeface(builder.typeface);
		}

		// rootView is attached only after every row and header field is in place.
		container.addView(builder.rootView);
		
		FakeCallUtils.setTransparentStatusBar(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		FCApplication.lifecycleHelper.unregister(this);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key closes the screen with its own exit animation and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// The animation pair is applied right after finish so that it governs this screen's
			// closing; the other screens use the same pair.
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
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
