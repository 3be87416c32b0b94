// Stand-in for the Facebook Audience Network ad service, which is not served here: only the members this app calls.
package com.facebook.ads;

/** Banner sizes; the number is the banner's height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
