package com.google.android.gms.ads;

/**
 * Stand-in for the ad callbacks of Google's ads SDK. The stand-in ads never load, so nothing
 * calls it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
