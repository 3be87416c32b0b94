// Stand-in for the Facebook Audience Network ad service, which is not served here: only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loaded on the main thread after loadAd() until destroy(). There is no ad window here, so show()
 * reports the ad displayed and then dismissed at once.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || listener == null) {
            return false;
        }
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
