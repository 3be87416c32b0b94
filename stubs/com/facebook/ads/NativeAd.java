// Stand-in for the Facebook Audience Network ad service, which is not served here: only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A native ad with empty texts and no call to action, reported loaded on the main thread. */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
