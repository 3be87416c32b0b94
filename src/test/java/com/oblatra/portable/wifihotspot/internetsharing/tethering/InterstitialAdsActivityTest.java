/*
 * Tests InterstitialAdsActivity, which reads a return code extra and opens MainActivity,
 * SettingActivity or ActivityForOreo for 0, 1 or 2, falling back to MainActivity when the extra is
 * missing. With no loaded interstitial the target opens at once and the activity finishes; with
 * one loaded, the target opens only after a delay on the main looper.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsActivityTest {
	/**
	 * A null argument leaves the extra out to exercise the default; only create() runs, and
	 * routing already happens there.
	 */
	private Activity start(Integer extra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class);
		if (extra != null) {
			intent.putExtra(Utils.SaveStateOfReturnActivity, extra.intValue());
		}
		return Robolectric.buildActivity(InterstitialAdsActivity.class, intent).create().get();
	}

	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void withoutLoadedAdTheChosenScreenOpensAtOnce() {
		// The static ad field is cleared so an ad loaded by another test cannot send this one down
		// the delayed path.
		Utils.interstitialAd = null;
		Class<?>[] expected = {MainActivity.class, SettingActivity.class, ActivityForOreo.class};
		for (int extra = 0; extra < 3; extra++) {
			Activity activity = start(extra);
			assertEquals(expected[extra].getName(), next(activity));
			assertTrue(activity.isFinishing());
		}
		assertEquals(MainActivity.class.getName(), next(start(null)));
	}

	@Test
	public void loadedAdIsShownAfterTwoAndAHalfSecondsThenTheScreenOpens() {
		Utils.forLoadInterstitial(RuntimeEnvironment.getApplication());
		// Idles the looper so the ad load completes before the activity starts.
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = start(2);
		// Nothing is started at 2400 ms and the target is started 100 ms later, so the delay lies
		// between 2400 and 2500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(ActivityForOreo.class.getName(), next(activity));
	}
}
