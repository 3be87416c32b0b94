package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric does not carry out navigateUpTo (what NavUtils.navigateUpFromSameTask calls): this
 * one starts the parent and finishes. Registered for every test in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected boolean navigateUpTo(Intent upIntent) {
		activity.startActivity(upIntent);
		activity.finish();
		return true;
	}
}
