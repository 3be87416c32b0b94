/*
 * A settings screen with a notification toggle and links for rating, more apps, feedback mail and
 * an about dialog. It also has the same online-only banner and native ad setup as ActivityForOreo.
 * The toggle's state is kept through a Utils instance as the strings "true" and "false": the row
 * click writes it and shows or cancels the notification, and onResume copies it back onto the
 * checkbox. Back and the toolbar home button both navigate up to the parent with a fade.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

public class SettingActivity extends AppCompatActivity {
	LinearLayout notification;
	Context context;
	LinearLayout moreApps, rateUs, aboutUS, feedBack;
	CheckBox checkBox;
	/**
	 * Instance used for the stored string flags, while the ad and notification helpers are called
	 * statically on Utils.
	 */
	Utils utils;
	String checkboxStatus;

	RelativeLayout bannerAdLay;
	RelativeLayout dummyBannerContainer;

	LinearLayout adContainer;

	private NativeAdLayout nativeAdContainer;
	RelativeLayout nativeContainerLay, nativeDummyContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		utils = new Utils();
		// Read here and again in onResume, which applies the stored value to the checkbox.
		checkboxStatus = utils.getNofificationstate(getApplicationContext());
		context = SettingActivity.this;

		aboutUS = findViewById(R.id.aboutus);
		// banner ad implementation process

		bannerAdLay = findViewById(R.id.bannerAdLay);
		dummyBannerContainer = findViewById(R.id.dummy_banner_container);
		adContainer = findViewById(R.id.banner_container);
		// Online only: the banner is shown, and an interstitial load is requested if one exists
		// but has not loaded. Offline, the banner area is removed with GONE.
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
		nativeContainerLay = findViewById(R.id.nativeContainerLay);
		nativeAdContainer = findViewById(R.id.native_ad_container);
		nativeDummyContainer = findViewById(R.id.native_dummy_container);
		// Native ad block with its own network check; here forLoadInterstitial runs without the
		// loaded check above.
		if (Utils.isNetworkConnected(context)) {
			Utils.forLoadInterstitial(context);
			nativeContainerLay.setVisibility(View.VISIBLE);
			Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer, nativeContainerLay);
		} else {
			nativeContainerLay.setVisibility(View.GONE);
		}


		// Runs last in onCreate so checkBox is assigned before onResume, which follows onCreate,
		// reads it.
		Initialization();

	}

	/**
	 * Looks up the rows and the checkbox and sets one typeface on each label. Of these rows, only
	 * the notification row gets a listener in this method.
	 */
	private void Initialization() {
		aboutUS = findViewById(R.id.aboutus);
		rateUs = findViewById(R.id.rateus);
		feedBack = findViewById(R.id.feedback);
		moreApps = findViewById(R.id.moreapps);
		notification = findViewById(R.id.notification);
		checkBox = findViewById(R.id.notification_check);

		TextView shwnotificationtxt = findViewById(R.id.shwnotificationtxt);
		TextView abtustxt = findViewById(R.id.abtustxt);
		TextView rateustxt = findViewById(R.id.rateustxt);
		TextView feedbacktxt = findViewById(R.id.feedbacktxt);
		TextView moreappstext = findViewById(R.id.moreappstext);

		shwnotificationtxt.setTypeface(App.DroidSansRegular);
		abtustxt.setTypeface(App.DroidSansRegular);
		rateustxt.setTypeface(App.DroidSansRegular);
		feedbacktxt.setTypeface(App.DroidSansRegular);
		moreappstext.setTypeface(App.DroidSansRegular);

		// Flips based on the checkbox's current state, not the stored one. Turning off saves
		// "false" before cancelling, so cancellNotificaiton reads "false". Turning on shows the
		// notification only when the stored connection status is exactly "true".
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkBox.isChecked()) {
					utils.notificationStateSave(getApplicationContext(), "false");
					cancellNotificaiton();
					checkBox.setChecked(false);
				} else {
					utils.notificationStateSave(getApplicationContext(), "true");
					checkBox.setChecked(true);
					if (utils.getConnectionStatus(getApplicationContext()).equals("true")) {
						Utils.CustomNotification(getApplicationContext());
					}
				}

				Log.i("Status", "From Setting:" + utils.getNofificationstate(getApplicationContext()));
			}
		});
	}

	/**
	 * Cancels the notification with id 0, but only when the stored state is "false". That holds
	 * whenever the toggle calls this, since the save happens first.
	 */
	private void cancellNotificaiton() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);


		if (utils.getNofificationstate(getApplicationContext()).equals("false")) {
			if (ns != null) {
				nMgr.cancel(0);
			}
		} else if (utils.getNofificationstate(getApplicationContext()).equals("true")) {

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A stored value other than "true" or "false" leaves the checkbox as it was.
		checkboxStatus = utils.getNofificationstate(getApplicationContext());
		if (checkboxStatus.equals("true")) {
			Log.i("checkbox", "" + checkboxStatus);
			checkBox.setChecked(true);
		} else if (checkboxStatus.equals("false")) {
			checkBox.setChecked(false);
			Log.i("checkbox", "" + checkboxStatus);
		}
	}


	/**
	 * If no app can open the store URL, ActivityNotFoundException is caught and a short toast is
	 * shown instead.
	 */
	public void RateusClick(View v) {
		try {
			Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.app_url)));
			startActivity(rateUs);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "Not Found Activity", Toast.LENGTH_SHORT).show();
		}

	}

	public void aboutusClick(View v) {
		DialogAboutUs();
	}

	/**
	 * Catches any exception from starting the link, not only a missing browser.
	 */
	public void moreappsClick(View v) {
		try {
			Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.more_apps)));
			startActivity(moreApps);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Not Found Browser", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Builds a mail intent of type message/rfc822 to the address in resources. The subject is the
	 * version string followed by model and release in brackets, e.g. version + "[Pixel-9]". Any
	 * failure to start it, such as no mail app, shows a long toast.
	 */
	public void feedbackClick(View view) {
		try {
			String release = Build.VERSION.RELEASE;
			String model = Build.MODEL;
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
			i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.version) + "[" + model + "-" + release + "]");
			i.putExtra(Intent.EXTRA_TEXT, "");

			startActivity(i);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Please Install app for email", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Custom about dialog with no title bar; OK cancels it. An exception while building it shows
	 * its message in a toast, where "" + turns a null message into "null".
	 */
	public void DialogAboutUs() {
		try {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.alert_aboutus, null);

			final TextView content = promptsView.findViewById(R.id.textView2);
			TextView tit = promptsView.findViewById(R.id.textView4);
			TextView okText = promptsView.findViewById(R.id.textView3);
			RelativeLayout okbtn = promptsView.findViewById(R.id.dialogButton);

			content.setTypeface(App.DroidSansRegular);
			tit.setTypeface(App.DroidSansRegular);
			okText.setTypeface(App.DroidSansRegular);

			// if button is clicked, close the custom dialog
			okbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.cancel();
				}
			});

			dialog.setContentView(promptsView);
			dialog.show();
		} catch (Exception e) {
			Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		// Back navigates up to the parent activity with a fade, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			NavUtils.navigateUpFromSameTask(this);
			AnimationUtils.loadAnimation(getApplicationContext(), R.anim.textpathview);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else
			returnValue = super.onKeyDown(keyCode, event);
		return returnValue;
	}

	/**
	 * The toolbar home item gets the same up-navigation and fade as back; other items fall through
	 * to super, and that result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.textpathview);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
		}
		return returnValue;
	}
}
