/*
 * Robolectric tests for ActivityForOreo, the guided screen for turning the hotspot on under
 * Android 8+. Helpers fake Wi-Fi connectivity and mobile data through Robolectric shadows before
 * the activity is set up, and the tests expect the button label to follow those states: Wi-Fi
 * connected gives the Wi-Fi label; otherwise, data off gives the data label and data on gives the
 * hotspot label. Further tests cover how activity results advance the steps, the fonts of the
 * title texts, and the exit dialog shown on back.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityForOreoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void wifiConnected(boolean connected) {
		// Registers a TYPE_WIFI NetworkInfo whose detailed state and connected flag both follow
		// the argument; 0 is the subtype and true marks it available.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	private void mobileData(boolean enabled) {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDataEnabled(enabled);
		// Maps the default data subscription id to this same manager, so a per-subscription
		// TelephonyManager for that id reports the data flag just set.
		shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
	}

	private Button button(Activity activity) {
		return activity.findViewById(R.id.ButtonToOnWifiHotSpot);
	}

	@Test
	public void wifiConnectedTapTurnsWifiOff() {
		wifiConnected(true);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is enabled first so the tap can be seen switching it off.
		wifi.setWifiEnabled(true);
		Activity activity = Robolectric.setupActivity(ActivityForOreo.class);
		assertEquals(app.getString(R.string.buttonTxtforWifiState), button(activity).getText().toString());

		// One tap disables Wi-Fi and moves the label straight to the mobile-data step.
		button(activity).performClick();
		assertFalse(wifi.isWifiEnabled());
		assertEquals(app.getString(R.string.buttonTxtforMobileDataState), button(activity).getText().toString());
	}

	@Test
	public void tapOpensDataUsageOrTetheringScreenByMobileDataState() {
		wifiConnected(false);
		mobileData(false);
		Activity activity = Robolectric.setupActivity(ActivityForOreo.class);
		assertEquals(app.getString(R.string.buttonTxtforMobileDataState), button(activity).getText().toString());
		button(activity).performClick();
		// With data off, the tap opens the system data usage screen by explicit class name and
		// also shows a toast.
		assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(ShadowToast.getLatestToast());

		mobileData(true);
		// A new activity is set up after changing the data flag, so its label reflects the new
		// state.
		activity = Robolectric.setupActivity(ActivityForOreo.class);
		assertEquals(app.getString(R.string.buttonTxtforHotSpotState), button(activity).getText().toString());
		button(activity).performClick();
		assertEquals("com.android.settings.TetherSettings",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlyAnOkResultForRequestOneMovesToTheHotspotStep() {
		wifiConnected(false);
		mobileData(false);
		ActivityForOreo activity = Robolectric.setupActivity(ActivityForOreo.class);
		// Request 2 with OK and request 1 with CANCELED must both leave the label unchanged; only
		// request 1 with RESULT_OK advances to the hotspot step.
		activity.onActivityResult(2, Activity.RESULT_OK, new Intent());
		activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertEquals(app.getString(R.string.buttonTxtforMobileDataState), button(activity).getText().toString());
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
		assertEquals(app.getString(R.string.buttonTxtforHotSpotState), button(activity).getText().toString());
	}

	@Test
	public void titleAndSubTitleKeepTheirOwnFonts() {
		Activity activity = Robolectric.setupActivity(ActivityForOreo.class);
		// assertSame requires the very Typeface objects App created, not merely equal ones.
		assertSame(App.RobotoBold, ((TextView) activity.findViewById(R.id.TitleOreoTxt)).getTypeface());
		assertSame(App.RobotoRegular, ((TextView) activity.findViewById(R.id.SubTitleOreoTxt)).getTypeface());
	}

	@Test
	public void backShowsExitDialogWithRateMoreAppsAndNotNow() {
		Activity activity = Robolectric.setupActivity(ActivityForOreo.class);
		// Back shows a dialog instead of finishing straight away.
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.ratelay).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(app.getString(R.string.app_url)), rate.getData());
		// Choosing rate also dismisses the dialog.
		assertFalse(dialog.isShowing());

		// Back is pressed again to get a fresh dialog, since the first one was dismissed.
		activity.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.freeapplay).performClick();
		assertEquals(Uri.parse(app.getString(R.string.more_apps)), shadowOf(activity).getNextStartedActivity().getData());
		// Not now finishes the activity.
		dialog.findViewById(R.id.notnowlay).performClick();
		assertTrue(activity.isFinishing());
	}
}
