/*
 * Tests Utils directly against Robolectric's notification manager and shared preferences. One test
 * checks that CustomNotification posts id 0 as an ongoing notification whose tap opens
 * MainActivity; the other writes several settings, reads them back, and shows which clear method
 * empties which store.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void customNotificationIsOngoingAndOpensMainActivity() {
		Utils.CustomNotification(app);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		// FLAG_ONGOING_EVENT is one bit, so it is masked out of flags rather than compared.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void savedSettingsAreKeptAndClearedByTheirFiles() {
		Utils utils = new Utils();
		// Unset states read as the string "false", not null.
		assertEquals("false", Utils.getWifistate(app));
		assertEquals("false", utils.getDataConnection_State(app));
		Utils.WifistateSave(app, "true");
		Utils.SaveRecentTraffic(app, 300, 40);
		utils.setDataConnectionStateSave(app, "true");
		utils.firstTimeSavessidPassword(app, "FirstNet", "firstpass");
		Utils.setShowPasswordStatus(app, true);
		assertEquals("true", Utils.getWifistate(app));
		assertEquals(300, Utils.getrecentDownloadTraffic(app));
		assertEquals(40, Utils.getrecentuploadTraffic(app));
		assertEquals("true", utils.getDataConnection_State(app));
		assertEquals("FirstNet", utils.getftssid(app));
		assertEquals("firstpass", utils.getftPasswod(app));

		// clearSharedPreference resets the main store (Wi-Fi state to "false", download traffic to
		// 0) but keeps the first-time pair and the show-password flag; only
		// clearftSharedPreference removes the first-time name, which then reads as null.
		Utils.clearSharedPreference(app);
		assertEquals("false", Utils.getWifistate(app));
		assertEquals(0, Utils.getrecentDownloadTraffic(app));
		assertEquals("FirstNet", utils.getftssid(app));
		assertTrue(Utils.getShowPasswordStatus(app));
		utils.clearftSharedPreference(app);
		assertNull(utils.getftssid(app));
	}
}
