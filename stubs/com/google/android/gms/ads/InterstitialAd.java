// Stand-in for Google Mobile Ads' full-screen ad: an ad service is not rebuilt here. show() shows
// nothing and tells the listener at once that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The real InterstitialAd requests an ad here and can show only once it has loaded; this stub
     * loads nothing.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) listener.onAdClosed();
    }
}
