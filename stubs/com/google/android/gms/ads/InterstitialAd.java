package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the full-screen ad of Google's ads SDK. A load request goes nowhere, so its
 * listener is never told of a loaded ad and no ad is ever shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Drops the listener, unlike the real class, which keeps it and calls it back.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
