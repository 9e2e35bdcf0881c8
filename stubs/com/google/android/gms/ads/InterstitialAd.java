package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad (the SDK is not served and the ad service is not
 * rebuilt): its load is answered by AdLoad; once shown it draws nothing and is closed at once.
 */
public class InterstitialAd {
    private final Context context;
    private final AdLoad load = new AdLoad();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load.start(context);
    }

    public boolean isLoaded() {
        return load.loaded;
    }

    public void show() {
        load.loaded = false;
        if (load.listener != null) {
            load.listener.onAdClosed();
        }
    }
}
