/*
 * A pass-through screen that shows the shared interstitial from Utils, then forwards to another
 * screen chosen by an int extra. When an interstitial is already loaded, it is shown after 2.5 s
 * behind a progress layout, and the screen moves on once the ad is dismissed or reports an error.
 * Otherwise it forwards at once. switchActivity maps 0, 1 and 2 to the main, settings and Oreo
 * screens and finishes this one.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

public class InterstitialAdsActivity extends Activity {

	private ProgressBar progressBar;
	private RelativeLayout mainProgressLay;
	Context context;
	Handler handler = new Handler();

	/**
	 * Destination code from the intent; stays 0, the main screen, when the intent carries no
	 * extras.
	 */
	private int val;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_ads);

		context = InterstitialAdsActivity.this;

		mainProgressLay = findViewById(R.id.mainProgressLay);
		progressBar = findViewById(R.id.progressBar);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			val = extras.getInt(Utils.SaveStateOfReturnActivity);
		}

		try {
			if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {

				// The show waits 2500 ms while the progress layout stays visible; the listener
				// below is attached first, well before the delayed show fires.
				handler.postDelayed(new Runnable() {
					public void run() {
						Utils.interstitialAd.show();
					}
				}, 2500);


				Utils.interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial ad displayed callback
						Log.e("", "Interstitial ad displayed.");
						// The ad now covers the screen, so the progress layout is removed.
						mainProgressLay.setVisibility(View.GONE);
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback
						Log.e("", "Interstitial ad dismissed.");
						// Dismissal is the normal exit path to the destination screen.
						switchActivity();

					}

					@Override
					public void onError(Ad ad, AdError adError) {
						// Ad error callback
						Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
						// An error also forwards, so the user is not left on the progress screen.
						switchActivity();
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						mainProgressLay.setVisibility(View.GONE);

					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
						Log.d("", "Interstitial ad clicked!");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
						Log.d("", "Interstitial ad impression logged!");
					}
				});


			} else {
				// No loaded ad: skip straight to the destination.
				switchActivity();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void switchActivity() {
		// Any val other than 0, 1 or 2 starts nothing and leaves this screen open.
		if (val == 0) {
			Intent intent = new Intent(InterstitialAdsActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else if (val == 1) {
			Intent intent = new Intent(InterstitialAdsActivity.this, SettingActivity.class);
			startActivity(intent);
			finish();
		} else if (val == 2) {
			Intent intent = new Intent(InterstitialAdsActivity.this, ActivityForOreo.class);
			startActivity(intent);
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		// Destroys the shared Utils interstitial when this screen goes away; an exception there is
		// printed and super.onDestroy still runs.
		try {
			if (Utils.interstitialAd != null) {
				Utils.interstitialAd.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
