/*
 * Robolectric tests of MainActivity, checked against the preferences kept by Utils and against the
 * notification manager. fill sets up a fresh activity and types a name, password and save choice,
 * which is how most tests drive the form. The tests cover the manifest's launcher and App's fonts,
 * validation and saving, the password eye toggle, the on/off flow with the notification setting on
 * and off, and the settings and privacy links. Preferences persist across activities within one
 * test, which the save-then-reload checks rely on.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Utils utils = new Utils();

	private Activity fill(String ssid, String password, boolean save) {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		((EditText) activity.findViewById(R.id.ssidEdit)).setText(ssid);
		((EditText) activity.findViewById(R.id.passwordEdit)).setText(password);
		((CheckBox) activity.findViewById(R.id.saveCheck)).setChecked(save);
		return activity;
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void launcherIsMainActivityAndAppLoadedItsFonts() {
		// Resolves the launcher through the package manager, so the check reads the manifest
		// rather than trusting a class reference.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Non-null fonts show that App.onCreate ran before the test.
		assertNotNull(App.RobotoBold);
		assertNotNull(App.RobotoRegular);
		assertNotNull(App.DroidSansRegular);
	}

	@Test
	public void formRefusesShortValuesAndSavesAValidPair() {
		// A 2-character name fails the name check; "abc" passes it, since the second attempt
		// reaches the password check, where 7 characters fail.
		Activity activity = fill("ab", "12345678", true);
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertEquals(app.getString(R.string.error_ssid), ((TextView) activity.findViewById(R.id.ssidEdit)).getError().toString());
		activity = fill("abc", "1234567", true);
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertEquals(app.getString(R.string.error_password), ((TextView) activity.findViewById(R.id.passwordEdit)).getError().toString());
		// Failed validation must leave the connection status "false".
		assertEquals("false", utils.getConnectionStatus(app));

		// A valid pair with save checked is restored into a new activity, with the box ticked.
		fill("MyHotspot", "secret123", true).findViewById(R.id.hotspotBtn).performClick();
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("MyHotspot", ((EditText) activity.findViewById(R.id.ssidEdit)).getText().toString());
		assertEquals("secret123", ((EditText) activity.findViewById(R.id.passwordEdit)).getText().toString());
		assertTrue(((CheckBox) activity.findViewById(R.id.saveCheck)).isChecked());
	}

	@Test
	public void uncheckedBoxDropsTheSavedPair() {
		// Saves first so the unchecked box has a stored pair to remove.
		utils.save(app, "MyHotspot", "secret123", true);
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		((CheckBox) activity.findViewById(R.id.saveCheck)).setChecked(false);
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertFalse(utils.getSavePasswodStatus(app));
		// After removal the stored name reads as null, not as an empty string.
		assertNull(utils.getSsid(app));
	}

	@Test
	public void eyeShowsAndHidesThePasswordAndKeepsTheFlag() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		EditText password = activity.findViewById(R.id.passwordEdit);
		// The first tap sets the show flag to true and the input type to the password variation
		// alone; the second tap resets the flag and adds the text class back.
		activity.findViewById(R.id.eyeImg).performClick();
		assertTrue(Utils.getShowPasswordStatus(app));
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		activity.findViewById(R.id.eyeImg).performClick();
		assertFalse(Utils.getShowPasswordStatus(app));
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
	}

	@Test
	public void hotspotButtonTurnsOnThroughOreoScreenAndOffAgain() {
		Activity activity = fill("MyHotspot", "secret123", false);
		// The click starts InterstitialAdsActivity with code 2, so the test SDK is Android 8 or
		// later and setWifiApEnabled is not taken.
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertEquals("true", utils.getConnectionStatus(app));
		// Notification 0 is posted without any setup, so the notification setting reads "true" by
		// default.
		assertNotNull(notifications().getNotification(0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra(Utils.SaveStateOfReturnActivity, 0));
		assertEquals(app.getString(R.string.hotspot_off), ((TextView) activity.findViewById(R.id.hotspotBtn)).getText().toString());

		// The second tap takes the off path: status "false" and notification 0 cancelled.
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertEquals("false", utils.getConnectionStatus(app));
		assertNull(notifications().getNotification(0));

		// With the setting "false", the on path still stores "true" but posts no notification.
		utils.notificationStateSave(app, "false");
		activity.findViewById(R.id.hotspotBtn).performClick();
		assertEquals("true", utils.getConnectionStatus(app));
		assertNull(notifications().getNotification(0));
	}

	@Test
	public void settingsAndPrivacyOpenTheirScreens() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// Settings goes through the interstitial step with code 1.
		activity.findViewById(R.id.settingsBtn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra(Utils.SaveStateOfReturnActivity, 0));
		activity.findViewById(R.id.privacyTxt).performClick();
		assertEquals(PrivacyWebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
