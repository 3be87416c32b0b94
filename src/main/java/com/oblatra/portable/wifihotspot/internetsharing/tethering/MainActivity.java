/*
 * Reads a hotspot name and password from a form, validates them, optionally stores them through
 * Utils preferences, and switches the hotspot on or off. A stored connection status string, "true"
 * or "false", is the shared state: onResume labels the button from it, hotspotClick branches on
 * it, and both the on and off paths write it. On Android 8 and later the switch is not made here;
 * the user is sent to InterstitialAdsActivity with a return code, while older versions call a
 * hidden WifiManager method by reflection. The settings button uses the same intermediary with a
 * different code.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.Utils;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.utils.ValidatorFunctions;

import java.lang.reflect.Method;

/**
 * Launcher screen: hotspot name and password form, the hotspot on/off button, and the ways to the
 * settings and privacy screens.
 */
public class MainActivity extends AppCompatActivity {
	private EditText ssidEdit, passwordEdit;
	private CheckBox saveCheck;
	private Button hotspotBtn;
	private Context context;
	Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		context = MainActivity.this;
		utils = new Utils();
		ssidEdit = findViewById(R.id.ssidEdit);
		passwordEdit = findViewById(R.id.passwordEdit);
		saveCheck = findViewById(R.id.saveCheck);
		hotspotBtn = findViewById(R.id.hotspotBtn);
		ValidatorFunctions.showPassword(findViewById(R.id.eyeImg), passwordEdit, context);

		// Saved values are restored only when the save flag is set; otherwise the fields keep
		// their layout defaults.
		if (utils.getSavePasswodStatus(context)) {
			ssidEdit.setText(utils.getSsid(context));
			passwordEdit.setText(utils.getPasswod(context));
			saveCheck.setChecked(true);
		}
		// Preloads an interstitial only when a network is connected; offline, no ad is requested.
		if (Utils.isNetworkConnected(context)) {
			Utils.forLoadInterstitial(context);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes to the front, not only at creation: status "true" shows
		// the off label and any other value shows the on label.
		hotspotBtn.setText(utils.getConnectionStatus(context).equals("true") ? R.string.hotspot_off : R.string.hotspot_on);
	}

	public void hotspotClick(View v) {
		// Turning off needs no validation: it calls the switch, stores "false", cancels
		// notification id 0 and returns early.
		if (utils.getConnectionStatus(context).equals("true")) {
			setWifiApEnabled(false);
			utils.connectionButtonStatus(context, "false");
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
			hotspotBtn.setText(R.string.hotspot_on);
			return;
		}
		// Name is checked before password; the first failure sets an error on that field and
		// stops, so nothing is saved and the status stays "false".
		if (!ValidatorFunctions.CheckEdittextussidValidation(ssidEdit)) {
			ssidEdit.setError(getString(R.string.error_ssid));
			return;
		}
		if (!ValidatorFunctions.CheckEdittextpassValidation(passwordEdit)) {
			passwordEdit.setError(getString(R.string.error_password));
			return;
		}
		// An unchecked box removes any stored pair, so the next start shows the fields without
		// saved values.
		if (saveCheck.isChecked()) {
			utils.save(context, ssidEdit.getText().toString(), passwordEdit.getText().toString(), true);
		} else {
			utils.removeValue(context);
		}
		// Written before the version branch, so both paths leave the status as "true".
		utils.connectionButtonStatus(context, "true");
		// The notification setting is also a string; only an exact "true" posts the notification.
		if (utils.getNofificationstate(context).equals("true")) {
			Utils.CustomNotification(context);
		}
		hotspotBtn.setText(R.string.hotspot_off);
		// From Android 8 on the user is led through ActivityForOreo to the system screens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Intent intent = new Intent(context, InterstitialAdsActivity.class);
			// Code 2 tells InterstitialAdsActivity which screen to open next; the tests map 0, 1
			// and 2 to MainActivity, SettingActivity and ActivityForOreo.
			intent.putExtra(Utils.SaveStateOfReturnActivity, 2);
			startActivity(intent);
		} else {
			setWifiApEnabled(true);
		}
	}

	/**
	 * Below Android 8 the hotspot is switched through WifiManager's hidden setWifiApEnabled with the
	 * typed name and password. Failures are only logged.
	 */
	private void setWifiApEnabled(boolean enabled) {
		// On Android 8+ this does nothing, which the off path in hotspotClick relies on, since it
		// calls this without its own version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return;
		}
		try {
			WifiConfiguration config = new WifiConfiguration();
			// The config takes the field texts as they are at call time, so turning off also sends
			// whatever the fields hold then.
			config.SSID = ssidEdit.getText().toString();
			config.preSharedKey = passwordEdit.getText().toString();
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Looked up by name and parameter types at run time; if the method is absent,
			// NoSuchMethodException goes to the catch below and is only logged.
			Method method = wm.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			method.invoke(wm, config, enabled);
		} catch (Exception e) {
			Log.e("Error:", e.toString());
		}
	}

	public void settingsClick(View v) {
		Intent intent = new Intent(context, InterstitialAdsActivity.class);
		// Code 1 routes to SettingActivity after the interstitial step.
		intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
		startActivity(intent);
	}

	public void privacyClick(View v) {
		startActivity(new Intent(context, PrivacyWebView.class));
	}
}
