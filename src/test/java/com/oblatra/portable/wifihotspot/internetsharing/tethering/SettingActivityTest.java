/*
 * Robolectric tests of SettingActivity's rows, each checked by clicking it and reading what was
 * started or saved. The notification row flips the stored "true"/"false" setting, the checkbox and
 * notification 0 together; rate and more apps open their URLs; feedback opens a mail intent; about
 * us shows a dialog that its button closes. Both the back key and the up button return to
 * MainActivity, the latter through ShadowNavigateUp.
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
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Utils utils = new Utils();

	@Test
	public void notificationRowTogglesSavedStateAndNotification() {
		// Status "true" and a posted notification 0 give the on state that the first click must
		// clear.
		utils.connectionButtonStatus(app, "true");
		Utils.CustomNotification(app);
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		Activity activity = controller.get();
		CheckBox check = activity.findViewById(R.id.notification_check);
		// The box starts checked because the notification setting reads "true" by default.
		assertTrue(check.isChecked());

		activity.findViewById(R.id.notification).performClick();
		assertEquals("false", utils.getNofificationstate(app));
		assertFalse(check.isChecked());
		assertNull(notifications.getNotification(0));
		// The checkbox must stay unchecked across pause and resume.
		controller.pause().resume();
		assertFalse(check.isChecked());

		// A second click turns the setting back on and posts notification 0 again.
		activity.findViewById(R.id.notification).performClick();
		assertEquals("true", utils.getNofificationstate(app));
		assertTrue(check.isChecked());
		assertNotNull(notifications.getNotification(0));
	}

	@Test
	public void rowsOpenRateMoreAppsFeedbackAndAboutUs() {
		Activity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.rateus).performClick();
		assertEquals(Uri.parse(app.getString(R.string.app_url)), shadowOf(activity).getNextStartedActivity().getData());
		activity.findViewById(R.id.moreapps).performClick();
		assertEquals(Uri.parse(app.getString(R.string.more_apps)), shadowOf(activity).getNextStartedActivity().getData());

		activity.findViewById(R.id.feedback).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		// The mail intent must have type message/rfc822, with the app's address as the first
		// recipient.
		assertEquals("message/rfc822", mail.getType());
		assertEquals(app.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The subject is the version string followed by the device model and OS release in
		// brackets, as version + "[MODEL-RELEASE]".
		assertEquals(app.getString(R.string.version) + "[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.findViewById(R.id.aboutus).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialogButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAndUpGoToMainActivity() {
		Activity activity = Robolectric.setupActivity(SettingActivity.class);
		// Back is delivered through onKeyDown rather than onBackPressed, so the key handler must
		// start MainActivity, finish, and set the fade_in enter animation.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

		activity = Robolectric.setupActivity(SettingActivity.class);
		// android.R.id.home is the action bar's up button; ShadowNavigateUp turns navigate-up into
		// starting the parent.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
