/*
 * Creates three typefaces from bundled asset fonts when the application process starts and
 * publishes them in static fields, so any screen can reuse them without loading again.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Loads the app's fonts from assets/fonts once, before any screen reads them.
 */
public class App extends Application {
	/**
	 * Null until onCreate runs, so only code that runs after application start may read these.
	 */
	public static Typeface RobotoBold;
	public static Typeface RobotoRegular;
	public static Typeface DroidSansRegular;

	@Override
	public void onCreate() {
		super.onCreate();
		RobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		RobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		DroidSansRegular = Typeface.createFromAsset(getAssets(), "fonts/DroidSans.ttf");
	}
}
