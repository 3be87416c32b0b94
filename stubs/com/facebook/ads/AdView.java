// Stand-in for the Facebook Audience Network ad service, which is not served here: only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner: a plain view of the size's height that reports loaded on the main thread. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight(Math.round(size.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}
