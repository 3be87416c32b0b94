/*
 * Static and instance helpers that load ads from the com.facebook.ads SDK into layouts the caller
 * supplies, query and toggle Wi-Fi and mobile data through system services and reflection, post an
 * ongoing notification, and store hotspot settings. Most stored values live in the
 * "ConnectionData" SharedPreferences file under the key constants declared below, and each setter
 * writes with commit(), so the value is on disk before the call returns. First-time credentials go
 * to a separate "prefnameft" file, and the show-password flag goes to "StatusCheck". loadNativeAd
 * keeps the pending ad in a static field, and its load callback compares the loaded ad against
 * that field before handing it to inflateNativeLargeAd. Several methods read instance key fields,
 * so callers need a Utils object to use them.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.MainActivity;
import com.oblatra.portable.wifihotspot.internetsharing.tethering.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Holds the ad created by the latest forLoadInterstitial call; each call replaces it, and it
     * keeps its previous value if creation throws.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Reassigned by WifiStatus on every call.
     */
    private static ConnectivityManager connManager;
    /**
     * Assigned when CustomNotification posts its notification, so it stays null until that method
     * has run once.
     */
    public  static  NotificationManager notificationmanager;

    public static final String Passwod = "Password";
    public static final String SSID = "SSID";
    public static final String PREFS_NAME = "ConnectionData";
    public final static String saveStatus = "SaveStatus";
    public static final String PREFS_SHOW_PASSWORD = "StatusCheck";
    /**
     * ConnectionButton_Status, DataConnection_State, downtraffic, uptraffic and wifi are key names
     * into PREFS_NAME, not stored values, so changing their strings loses access to data already
     * saved under the old keys.
     */
    public static String ConnectionButton_Status = "status";
    public static String DataConnection_State = "OFF";
    /**
     * The string here is the key that notificationStateSave writes under; it is separate from the
     * "true" default that getNofificationstate returns.
     */
    public String nofificationstate = "true";
    public static String downtraffic = "downtraffic";
    public static String uptraffic = "uptraffic";
    public static String wifi = "wifi";
    public static String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    /**
     * Keys and file name for the first-time SSID and password pair. Keeping them in their own file
     * means clearSharedPreference on PREFS_NAME leaves them intact, and clearftSharedPreference
     * leaves PREFS_NAME intact.
     */
    private String ftssid="ftssid";
    private String ftpass ="ftpass";
    private String Prefnameft="prefnameft";

    /**
     * Creates a native ad from the fb_native_id resource, stores it in nativeLargeAd and starts
     * loading. On success it hides the placeholder dumyLay and fills nativeLay; on error it hides
     * the whole mainLay. A second call replaces nativeLargeAd, so an earlier ad that finishes
     * loading afterwards fails the identity check in onAdLoaded and is dropped.
     */
    public static void loadNativeAd(final Context ctx , final NativeAdLayout nativeLay, final RelativeLayout dumyLay , final RelativeLayout mainLay) {
        nativeLargeAd = new NativeAd(ctx, ctx.getResources().getString(R.string.fb_native_id));
        nativeLargeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load removes the whole ad area instead of leaving the placeholder
                // showing.
                mainLay.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeLargeAd == null || nativeLargeAd != ad) {
                    return;
                }
                // The placeholder is hidden only after a matching ad has arrived.
                dumyLay.setVisibility(View.GONE);
                inflateNativeLargeAd(ctx , nativeLargeAd , nativeLay);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeLargeAd.loadAd();
    }

    /**
     * The most recent ad from loadNativeAd; onAdLoaded renders only when the loaded ad is this
     * same object.
     */
    private static NativeAd nativeLargeAd;
    /**
     * Builds the ad view from native_ad_layout, adds it to nativeLay and fills the title, body,
     * social context, call-to-action and sponsored label from nativeAd. It then registers the view
     * with the title and call-to-action button as the clickable views.
     */
    public static void inflateNativeLargeAd(Context ctx,NativeAd nativeAd, NativeAdLayout nativeLay) {
        // Detaches the ad from any view it was registered with before, so the registration below
        // binds it only to the new layout.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The view is inflated with attachToRoot false and then added explicitly, so each call
        // appends another child to nativeLay instead of replacing the existing one.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeLay, false);
        nativeLay.addView(adView);

        LinearLayout adNativeChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, nativeLay);
        // The choices container is cleared before the options view is added, so it holds exactly
        // one.
        adNativeChoicesContainer.removeAllViews();
        adNativeChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Uses BANNER_HEIGHT_90 when the isTablet resource is true and BANNER_HEIGHT_50 otherwise, and
     * adds the banner to adContainer before loading. Once the banner loads, the dummy placeholder
     * is hidden and the container shown; on error nothing changes, so the placeholder stays.
     */
    public static void showFbBannerAd(final Context con, final LinearLayout adContainer, final RelativeLayout dummyContainer , final RelativeLayout mainContainer) {
        AdView adView;
        if(con.getResources().getBoolean(R.bool.isTablet)){
            adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_90);
        }else {
            adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        }
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dummyContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
    /**
     * Creates a fresh interstitial from fb_interserial_id and starts loading it without waiting,
     * so the returned ad may not be ready to show yet. If creation throws, the stack trace is
     * printed and the previous static value, possibly null, is returned.
     */
    public static InterstitialAd forLoadInterstitial(final Context con) {
        try {
            interstitialAd = new InterstitialAd(con, con.getResources().getString(R.string.fb_interserial_id));
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interstitialAd;

    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the result is false.
     */
    public static boolean isNetworkConnected(Context con) {
        NetworkInfo activeNetwork = ((ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    // <-----------------Save wifi state when user on off usaing a button----------------->
    public static void WifistateSave(Context context, String state) {
        // commit() writes synchronously and blocks until the write finishes.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Stores the state string under the wifi key; until this has run, getWifistate returns
        // "false".
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(wifi, state);
        editor.commit();
    }

    // <-------------Returns wifi state when the  user on/off using a button --------------->
    public static String getWifistate(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is the string "false", so callers compare strings, not booleans.
        return settings.getString(wifi, "false");
    }

    /**
     * Returns the subtype name of the active network, such as the cellular radio technology.
     * getActiveNetworkInfo returns null when nothing is active, and this method dereferences it
     * directly, so callers should check isNetworkConnected first.
     */
    public static String getConnectedNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo().getSubtypeName().toString();
    }

    /**
     * Calls the hidden getMobileDataEnabled method on the ConnectivityManager instance through
     * reflection. Any failure, such as the method being absent, is swallowed and reported as
     * false, so false means either disabled or unknown.
     */
    public static boolean isMobileDataEnable(Context context) {
        boolean mobileDataEnabled = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Class.forName on the runtime class name resolves the concrete class, and
            // getDeclaredMethod finds only methods declared directly on that class, not inherited
            // ones.
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
        }
        return mobileDataEnabled;
    }

    /**
     * Turns Wi-Fi on when b is true and off when it is false. An exception is only printed, and
     * the boolean result of setWifiEnabled is ignored, so the caller gets no signal of failure.
     */
    public static void wifiOn(Context context, boolean b) {
        try {
            WifiManager wm1 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wm1.setWifiEnabled(b);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // <-------------- function for on/off mobile data -------------------->

    public static void mobileDataonOff(Context context,boolean m){
        // Reads the ConnectivityManager's private mService field through reflection and invokes
        // that object's setMobileDataEnabled(boolean) with m. If any step fails, the error is
        // logged under the "Error:" tag and the method returns normally.
        try {
            ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class iConnectivityManagerClass = Class.forName(conman.getClass().getName());
            Field iConnectivityManagerField = iConnectivityManagerClass.getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(conman);
            // The field's value is a different object from the manager, so its own runtime class
            // is looked up to find setMobileDataEnabled.
            Class iConnectivityManagerClass2 = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass2.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, m);
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
      }

      //  <----------- save the state of traffic --------->
    public static  void  SaveRecentTraffic(Context context , long download,long upload){
        // Both counters go through one editor and one commit, so they are written together.
        SharedPreferences  settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(downtraffic, download);
        editor.putLong(uptraffic, upload);
        editor.commit();

    }

      // <-------------return download traffic------------------->

    public static long getrecentDownloadTraffic(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no download value has been saved yet.
        return settings.getLong(downtraffic, 0);
    }

    public static long getrecentuploadTraffic(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Also 0 when nothing has been saved.
        return settings.getLong(uptraffic, 0);
    }
    /*************** get wifi connectivity************************/
    public static NetworkInfo WifiStatus(Context context){
        // Looks up the Wi-Fi network's info through the TYPE_WIFI constant and returns it whether
        // or not Wi-Fi is connected, so callers check the connection state themselves.
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /**************save the notification state**********************/

    public void notificationStateSave(Context context, String state) {
            // The key comes from the instance field nofificationstate, which is why this method
            // needs a Utils instance.
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(nofificationstate, state);
            editor.commit();
    }

    public String getNofificationstate(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Defaults to "true", so notifications count as enabled until a value is saved.
            return settings.getString(nofificationstate, "true");
        }
        /*****************save the data connection state*****************/

    public void setDataConnectionStateSave(Context context, String state) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // DataConnection_State supplies the key name; the stored value is the state argument.
            editor.putString(DataConnection_State, state);
            editor.commit();
    }
    /**********************get data connection state***************************/
    public String getDataConnection_State(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Defaults to "false" when nothing has been stored.
            return settings.getString(DataConnection_State, "false");
        }


        // < ----------------- Save ssid and Password in shared preference----------->
    public void save(Context context, String SSID, String passwod, boolean saveStatus) {
            // Writes the SSID, password and save-checkbox flag in one commit. The parameter names
            // shadow the static key constants, which is why the keys are written with the Utils.
            // prefix.
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(Utils.SSID, SSID);
            editor.putString(Utils.Passwod, passwod);
            editor.putBoolean(Utils.saveStatus, saveStatus);
            editor.commit();
        }
        // ------------- show password on off via button----------------->

    public static void setShowPasswordStatus(Context context, boolean status) {
            // Kept in the separate StatusCheck file, so clearSharedPreference does not reset it;
            // ValidatorFunctions.showPassword flips it on each tap.
            SharedPreferences settings = context.getSharedPreferences(PREFS_SHOW_PASSWORD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("showPasswod", status);
            editor.commit();
        }

        // -----------get show password status on off True/False----------------->
    public static boolean getShowPasswordStatus(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_SHOW_PASSWORD, Context.MODE_PRIVATE);
            return settings.getBoolean("showPasswod", false);
        }

    public void connectionButtonStatus(Context context, String status) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // getConnectionStatus reads this key back, with "false" as its default.
            editor.putString(ConnectionButton_Status, status);
            editor.commit();
        }

    public String getConnectionStatus(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return settings.getString(ConnectionButton_Status, "false");
        }
        // --------------- - remove value in preference ----------->
    public void removeValue(Context context) {
            // Removes only the three credential keys that save writes, leaving the Wi-Fi, traffic
            // and other state entries in the same file untouched.
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(Utils.SSID);
            editor.remove(Passwod);
            editor.remove(saveStatus);
            editor.commit();
        }

    public static void clearSharedPreference(Context context) {
            // Empties every key in PREFS_NAME, including the traffic counters and connection
            // states; the show-password and first-time files are not touched.
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
        }

        // -------- return ssid text--------------->
    public String getSsid(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Returns null when no SSID has been saved, so callers must handle a missing value.
            return settings.getString(Utils.SSID, null);
        }
        // --------return password-------------->
    public String getPasswod(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return settings.getString(Passwod, null);
        }
        // ----------- get checkbox state return boolean value true/false ------------->
    public boolean getSavePasswodStatus(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Returns false until save has stored a flag.
            return settings.getBoolean(Utils.saveStatus, false);
        }

        @NonNull
    public static Boolean DataConnectionState(Context context){
        boolean mobileDataEnabled = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            }
        return mobileDataEnabled;
    }
    /**
     * Posts an ongoing notification that does not auto-cancel, with id 0, fixed title and
     * description texts in a custom layout, and a tap action that opens MainActivity. Because the
     * id is fixed, a second call replaces the first notification instead of adding another.
     */
    public static void CustomNotification(Context context) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity across
        // calls and updates it in place.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setTicker("Wifi HotSpot On").setAutoCancel(false).setContentIntent(pIntent)
                .setContent(remoteViews);
        // Setting text after the builder already references remoteViews still works, because
        // RemoteViews records these actions and the notification is built only at the notify call
        // below.
        remoteViews.setTextViewText(R.id.tittle, "Wifi HotSpot");
        remoteViews.setTextViewText(R.id.discriptions, "Tethering");
        notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(0, builder.build());

    }

    // < ----------------- Save first-time ssid and Password in shared preference----------->
    public void firstTimeSavessidPassword(Context context, String SSID, String passwod) {
        // Overwrites any earlier first-time pair in a single commit.
        SharedPreferences settings = context.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ftssid, SSID);
        editor.putString(ftpass, passwod);
        editor.commit();
    }
    // <----------------- return first-time Password from shared preference----------->
    public String getftPasswod(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        // Returns null until firstTimeSavessidPassword has run.
        return settings.getString(ftpass, null);
    }

    public String getftssid(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        return settings.getString(ftssid, null);
    }

    public void clearftSharedPreference(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Prefnameft, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
    }
