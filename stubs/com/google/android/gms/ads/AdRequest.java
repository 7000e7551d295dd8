package com.google.android.gms.ads;

/**
 * Stand-in for the ad request of Google's ads SDK: built as the app builds it, sent nowhere.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the device ID, unlike the real builder, which asks for test ads on it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
