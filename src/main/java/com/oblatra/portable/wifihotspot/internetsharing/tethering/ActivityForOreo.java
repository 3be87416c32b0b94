/*
 * A screen that steers the user toward sharing a connection through one button whose label and
 * action depend on current network state. onCreate sets up the views. When Utils reports a
 * network, it shows a banner and a native ad and asks for an interstitial load; offline, it hides
 * both ad areas. onResume re-reads Wi-Fi and mobile-data state each time the screen comes to front
 * and picks one of three labels. GoToSetting follows the same three-way order when the button is
 * pressed. Back opens an exit dialog with rate, more-apps and leave choices instead of closing the
 * screen.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

public class ActivityForOreo extends AppCompatActivity {
	RelativeLayout nativeDummyContainer;
	NativeAdLayout nativeAdContainer;
	RelativeLayout bannerAdLay, nativeContainerLay;
	RelativeLayout dummyBannerContainer;
	LinearLayout adContainer;
	private TextView TitleTxt;
	private TextView subTxt;
	private Button wifiHotSpotBtn;
	/**
	 * Refreshed in onResume and again on each button press, so it reflects the state at that
	 * moment rather than at creation.
	 */
	private boolean checkMobileDataState;
	/**
	 * Set to this activity in onCreate and used for every Utils call and the exit dialog, so none
	 * of those may run before onCreate.
	 */
	private Context context;
	RelativeLayout notnowBtn, ratelay, moreAppbtn;
	/**
	 * Filled in by exitDialog from the rate image's background and started by a posted runnable.
	 */
	AnimationDrawable starAnimation;
	private TextView exit, moreapps, bodytxt, minimize, tit;
	private ImageView rateStarImage, rateStarImage1, rateStarImage2, rateStarImage3, rateStarImage4, rateStarImage5;
	private RelativeLayout starLayMain;
	private ImageView handImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_oreo);

		TitleTxt = findViewById(R.id.TitleOreoTxt);
		subTxt = findViewById(R.id.SubTitleOreoTxt);

		// Must be assigned before the network checks below, which pass it to Utils.
		context = ActivityForOreo.this;
		wifiHotSpotBtn = findViewById(R.id.ButtonToOnWifiHotSpot);

		TitleTxt.setTypeface(App.RobotoBold);
		subTxt.setTypeface(App.RobotoRegular);
		wifiHotSpotBtn.setTypeface(App.RobotoRegular);


		bannerAdLay = findViewById(R.id.bannerAdLay);
		dummyBannerContainer = findViewById(R.id.dummy_banner_container);
		adContainer = findViewById(R.id.banner_container);
		// Online: show the banner area and hand its containers to Utils. The interstitial is asked
		// to load only when one exists and has not loaded yet.
		if (Utils.isNetworkConnected(context)) {

			bannerAdLay.setVisibility(View.VISIBLE);
			Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
			if (Utils.interstitialAd != null) {
				if (!Utils.interstitialAd.isAdLoaded()) {
					Utils.forLoadInterstitial(context);
				}
			}
		} else {
			bannerAdLay.setVisibility(View.GONE);
		}

//			-------------Native Ad Show Start --------------
		nativeContainerLay = findViewById(R.id.nativeContainerLay);
		nativeAdContainer = findViewById(R.id.native_ad_container);
		nativeDummyContainer = findViewById(R.id.native_dummy_container);
		// Separate network check for the native ad block. It also calls forLoadInterstitial, this
		// time without checking whether an interstitial is already loaded.
		if (Utils.isNetworkConnected(context)) {
			Utils.forLoadInterstitial(context);
			nativeContainerLay.setVisibility(View.VISIBLE);
			Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer, nativeContainerLay);
		} else {
			nativeContainerLay.setVisibility(View.GONE);
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Priority order: connected Wi-Fi wins, then mobile data off, else the hotspot label. For
		// example, Wi-Fi off with data on gives the hotspot label. Doing this in onResume
		// refreshes the label after returning from the settings screens that GoToSetting opens.
		NetworkInfo wifistatus = Utils.WifiStatus(context);
		checkMobileDataState = Utils.isMobileDataEnable(context);

		if (wifistatus.isConnected()) {
			wifiHotSpotBtn.setText(getString(R.string.buttonTxtforWifiState));
		} else if (!checkMobileDataState) {
			wifiHotSpotBtn.setText(getString(R.string.buttonTxtforMobileDataState));
		} else {
			wifiHotSpotBtn.setText(getString(R.string.buttonTxtforHotSpotState));
		}
	}

	/**
	 * Same three-way order as onResume. Connected Wi-Fi is switched off through Utils and the
	 * label moves to the mobile-data step. Data off opens the data-usage settings, or below
	 * Lollipop toggles data directly. Otherwise it opens tethering settings. Request codes 1 and 2
	 * are also the values CustomeToast uses to pick its image.
	 */
	public void GoToSetting(View v) {
		checkMobileDataState = Utils.isMobileDataEnable(context);
		final int ENABLE_MOBILE_DATA = 1;
		final int ENABLE_HOTSPOT = 2;


		NetworkInfo wifistatus = Utils.WifiStatus(context);

		if (wifistatus.isConnected()) {
			Utils.wifiOn(context, false);
			wifiHotSpotBtn.setText(getString(R.string.buttonTxtforMobileDataState));
		} else if (!checkMobileDataState) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				Utils.mobileDataonOff(context, true);
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				// Explicit activity in the system settings package; startActivityForResult throws
				// ActivityNotFoundException on a device without it.
				ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
				intent.setComponent(cn);

				CustomeToast(ENABLE_MOBILE_DATA);
				startActivityForResult(intent, ENABLE_MOBILE_DATA);
			}

		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
			intent.setComponent(cn);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The guiding toast is shown just before the settings screen is started.
			CustomeToast(ENABLE_HOTSPOT);
			startActivityForResult(intent, ENABLE_HOTSPOT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, the mobile-data settings, with RESULT_OK changes the label, moving
		// it on to the hotspot step; other codes leave it unchanged.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				data.getStringExtra("result");
				wifiHotSpotBtn.setText(getString(R.string.buttonTxtforHotSpotState));
			}
		}
	}

	/**
	 * Builds a toast from a custom layout. A check of 1 picks the mobile-data image and any other
	 * value the hotspot image. The hand image gets a zoom animation and the check image's
	 * background is started; that background must be an AnimationDrawable or the cast throws. The
	 * toast sits at the top for the long duration.
	 */
	public void CustomeToast(int check) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout_root));
		ImageView handImg = layout.findViewById(R.id.handImg);
		ImageView checkImg = layout.findViewById(R.id.checkImg);
		ImageView MainBackImg = layout.findViewById(R.id.mainbackImg);
		if (check == 1) {
			MainBackImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobiledata_img));
		} else {
			MainBackImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobilehotspot_img));
		}
		Animation zoomAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
		handImg.startAnimation(zoomAnim);
		AnimationDrawable checkAnimation = (AnimationDrawable) checkImg.getBackground();
		checkAnimation.start();
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}


	/**
	 * Builds the exit dialog from its own layout and stores the views it finds in fields, so each
	 * call replaces them. The star animation is posted with a 100 ms delay on this thread's
	 * handler, so it cannot start before this method has reached dialog.show().
	 */
	public void exitDialog() {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.exit_dialog, null);
		notnowBtn = promptsView.findViewById(R.id.notnowlay);
		rateStarImage = promptsView.findViewById(R.id.rateStarImage);
		ratelay = promptsView.findViewById(R.id.ratelay);
		moreAppbtn = promptsView.findViewById(R.id.freeapplay);
		tit = promptsView.findViewById(R.id.textView3);
		bodytxt = promptsView.findViewById(R.id.textView4);
		moreapps = promptsView.findViewById(R.id.textView5);
		minimize = promptsView.findViewById(R.id.textView7);
		exit = promptsView.findViewById(R.id.textView6);
		starAnimation = (AnimationDrawable) rateStarImage.getBackground();

		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				starAnimation.start();
			}
		}, 100);

		tit.setTypeface(App.RobotoBold);
		bodytxt.setTypeface(App.RobotoRegular);
		moreapps.setTypeface(App.RobotoBold);
		minimize.setTypeface(App.RobotoBold);
		exit.setTypeface(App.RobotoBold);

		// Rate opens the app_url resource in a viewer and closes the dialog.
		ratelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url)));
				startActivity(rateUs);
				dialog.cancel();
			}
		});

		// Not now finishes the activity, then cancels the dialog.
		notnowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dialog.cancel();
			}
		});

		// More apps opens its link but leaves the dialog open, unlike rate.
		moreAppbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps)));
				startActivity(moreApps);
			}
		});
		dialog.setContentView(promptsView);
		dialog.show();
	}

	/**
	 * Back never calls super, so pressing it alone does not close the screen. The dialog is
	 * skipped while the activity is already finishing, and a missing resource while building it is
	 * caught and printed.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("Wakelock")
	@Override
	public void onBackPressed() {
		try {
			if (!isFinishing()) {
				exitDialog();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
