/*
 * Checks the ad areas of ActivityForOreo and SettingActivity in one loop over both screens. Under
 * Robolectric's default connectivity, each screen must hold exactly one banner view and one native
 * ad view, with both dummy placeholders gone; with the network set offline, the outer banner and
 * native layouts must be gone. A tablet qualifier test pins the taller banner size.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The unchecked cast is needed because Java cannot create an array of a generic type directly.
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends Activity>[] SCREENS = new Class[]{ActivityForOreo.class, SettingActivity.class};

	@Test
	public void onlineBannerAndNativeAdAreShown() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = Robolectric.setupActivity(screen);
			ViewGroup banner = activity.findViewById(R.id.banner_container);
			assertEquals(1, banner.getChildCount());
			// A minimum height of 50 marks the phone banner; the tablet test expects 90.
			assertEquals(50, banner.getChildAt(0).getMinimumHeight());
			assertEquals(View.VISIBLE, banner.getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.dummy_banner_container).getVisibility());
			assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
			assertEquals(View.GONE, activity.findViewById(R.id.native_dummy_container).getVisibility());
		}
	}

	/**
	 * The sw600dp-mdpi qualifier makes the device a tablet, where the banner view's minimum height
	 * must be 90 instead of 50.
	 */
	@Test
	@Config(qualifiers = "sw600dp-mdpi")
	public void tabletGetsTheTallerBanner() {
		Activity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals(90, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0).getMinimumHeight());
	}

	@Test
	public void offlineBothAdAreasAreGone() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		// Both the active network and the Wi-Fi entry are set offline, so a check on either
		// reports no connection.
		connectivity.setActiveNetworkInfo(null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, false));
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = Robolectric.setupActivity(screen);
			assertEquals(View.GONE, activity.findViewById(R.id.bannerAdLay).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.nativeContainerLay).getVisibility());
		}
	}
}
