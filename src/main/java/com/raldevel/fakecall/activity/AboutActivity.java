package com.raldevel.fakecall.activity;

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

import unnamed.AboutItem;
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

/**
 * About screen. An AboutPageBuilder collects headers and items, then its root view is placed
 * inside the layout's container.
 */
public class AboutActivity extends Activity {

	public ImageButton backButton, menuButton;

	public TextView titleView;
	public RelativeLayout container;
	public Activity activityRef;

	/**
	 * This item and the three after it share one icon and open a fixed page through
	 * FakeCallUtils.openWebBrowser. The item's label is passed as the page title.
	 */
	public AboutItem createSdkListItem()
	{
		AboutItem item= new AboutItem(getString(2131624375), 2131165396);
		item.onClickListener = new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/sdkList.html",getString(2131624375));
			}
		};
		return item;
	}
	public AboutItem createPrivacyItem()
	{
		AboutItem item= new AboutItem(getString(2131624267), 2131165396);
		item.onClickListener = new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/yinsi.html",getString(2131624267));
			}
		};
		return item;
	}
	public AboutItem createUserInfoItem()
	{
		AboutItem item= new AboutItem(getString(2131624047), 2131165396);
		item.onClickListener = new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/userInfoUse.html",getString(2131624047));
			}
		};
		return item;
	}

	public AboutItem createUserAgreementItem()
	{
		AboutItem item= new AboutItem(getString(2131624379), 2131165396);
		item.onClickListener = new View.OnClickListener(){
			public void onClick(View v)
			{
				FakeCallUtils.openWebBrowser(activityRef,"http://www.app-site.example/fakecall/yinsi/yonghu.html",getString(2131624379));
			}
		};
		return item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131361825);

		// The link items' click handlers read activityRef, so it must be set before the page is
		// built.
		activityRef = this;

		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){
			if(RootAdDisplayManager.Holder.INSTANCE.interstitialShown){
				RelativeLayout bannerAdLayout=(RelativeLayout) findViewById(2131230720);
			}
			if(RootAdDisplayManager.Holder.INSTANCE.interstitialEnabled){
				RelativeLayout topAdLayout=(RelativeLayout) findViewById(2131230721);
			}
		}
		
		container=(RelativeLayout)findViewById(2131230840);
		backButton=(ImageButton)findViewById(2131230776);
		menuButton=(ImageButton)findViewById(2131230877);
		titleView = (TextView)findViewById(2131231886);
		titleView.setText(2131623999);
		backButton.setOnClickListener(new BackClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));
		AboutPageBuilder builder=new AboutPageBuilder(this);
		builder.isRTL = false;
		builder.iconRes = 2131165391;
		builder.description = getResources().getString(2131624013);
		builder.addHeader(getString(2131624380));
		// If the package lookup fails this stays empty, and the version line then ends in a bare
		// colon.
		String versionname = "";
        try {
            PackageInfo info = activityRef.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(activityRef.getPackageName(), 0);
            versionname = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		// A label L and versionName 2.1 give "L:2.1". The same text is handed to
		// VersionClickListener.
		String strVesion=getString(2131624062) + ":" + versionname;
		
		AboutItem verionItem = new AboutItem(strVesion, 2131165417);
		verionItem.onClickListener=new VersionClickListener(this, strVesion);
		builder.addItem(verionItem);

		AboutItem supportItem = new AboutItem(getString(2131624040), 2131165415);
		supportItem.onClickListener=new SupportClickListener(this);
		builder.addItem(supportItem);
		AboutItem contactItem = new AboutItem(getString(2131624065), 2131165396);
		contactItem.onClickListener=new ContactClickListener(this);
		builder.addItem(contactItem);
		
		// The rate item is added only when shouldShowRootAd() is true. Otherwise the first section
		// ends with the contact item.
		if (RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()) {
			AboutItem itemRate = new AboutItem(getString(2131624373), 2131165416);
			itemRate.onClickListener=new RateClickListener(this);
			builder.addItem(itemRate);
		}
		builder.addHeader(getString(2131624058));
		builder.addItem(createPrivacyItem());
		builder.addItem(createSdkListItem());
		builder.addItem(createUserInfoItem());
		builder.addItem(createUserAgreementItem());
		AboutItem feedbackItem = new AboutItem(getString(2131624057), 2131165409);
		feedbackItem.onClickListener=new FeedbackClickListener(this);
		builder.addItem(feedbackItem);
		AboutItem privacyItem = new AboutItem(getString(2131624059), 2131165418);
		privacyItem.onClickListener=new PrivacyClickListener(this);
		builder.addItem(privacyItem);

		AboutPageBuilder result = builder ;
		// The icon, description and font are applied to the builder's root view here, after all
		// items are added.
		TextView description = (TextView) result.rootView.findViewById(mehdi.sakout.aboutpage.R.id.description);
		ImageView image = (ImageView) result.rootView.findViewById(mehdi.sakout.aboutpage.R.id.image);

		// Set the image
		if (result.iconRes > 0) {
			// A zero or negative iconRes leaves the image view as the layout defines it.
			image.setImageResource(result.iconRes);
		}

		// Set the description
		if (!TextUtils.isEmpty(result.description)) {
			// A null or empty description keeps the view's existing text, but the centring below
			// applies either way.
			description.setText(result.description);
		}
		description.setGravity(Gravity.CENTER);

		// Set the font
		if (result.typeface != null) {
			description.setTypeface(result.typeface);
		}

		View rootView = result.rootView;

		// The fully populated page is attached last.
		container.addView(rootView);
		
		FakeCallUtils.setTransparentStatusBar(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		FCApplication.lifecycleHelper.unregister(this);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. It closes the screen with its own exit animation and is
		// consumed.
		if (keyCode == 4) {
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
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
