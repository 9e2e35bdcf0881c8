package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (the SDK is not served and the ad service is not rebuilt):
 * the callbacks AdMobUtils overrides, each doing nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
