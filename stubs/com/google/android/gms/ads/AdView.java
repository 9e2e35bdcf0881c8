package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner (the SDK is not served and the ad service is not rebuilt): a
 * plain View that layouts can hold and that draws nothing; its load is answered by AdLoad.
 */
public class AdView extends View {
    private final AdLoad load = new AdLoad();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load.start(getContext());
    }
}
