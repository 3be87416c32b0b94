package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): Robolectric plays Android's part. It asks the PackageManager for
 * the manifest's launcher activity, starts it with the real App, and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		String name = launch.getComponent().getClassName();
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
		System.out.println(name + " (" + activity.getApplication().getClass().getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
