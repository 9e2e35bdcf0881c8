/*
 * Loads Google Mobile Ads banners and interstitials for one Activity. loadBanner makes the banner
 * view visible when an ad loads and hides it when loading fails. loadInterstitial requests a
 * full-screen ad that shows itself as soon as it loads unless interstitialVisible is true. When
 * loading fails or the ad is closed, it re-enables ItemDetailActivity's static next and previous
 * buttons if they exist. adsFlag becomes true once an interstitial has been shown, has failed, or
 * is found loaded, and isLoadAds reports that flag.
 */
package com.belvetix.lovePoemsForever.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvetix.lovePoemsForever.ItemDetailActivity;
import com.belvetix.lovePoemsForever.R;

public class AdMobUtils {
    private Activity mActivity;
    /**
     * Boxed and null until setInterstitialVisible runs. onAdLoaded unboxes it, so it must be
     * set before an interstitial finishes loading.
     */
    Boolean interstitialVisible;
    /**
     * Reset to false by each loadInterstitial call and set true on show, on failure, or when
     * isLoadAds finds a loaded ad.
     */
    boolean adsFlag = false;
    private InterstitialAd mInterstitial;
    private AdView adview;


    public AdMobUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * id names an AdView in the activity's current layout; if none is found, the method returns
     * without requesting anything.
     */
    public void loadBanner(int id) {
        adview = mActivity.findViewById(id);
        if (adview == null) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adview.setVisibility(View.GONE);
            }
        });
        adview.loadAd(adRequest);
    }


    /**
     * Each call replaces the previous interstitial and resets adsFlag. The ad shows itself on load
     * unless it was marked visible.
     */
    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(mActivity);
        mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitial.loadAd(adRequest);
        adsFlag = false;

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("loaded", "onAdLoaded");
                // The listener checks isLoaded again before showing; if it reports false, the ad
                // is only logged and adsFlag stays false.
                if (mInterstitial.isLoaded()) {
                    if (!interstitialVisible) {
                        adsFlag = true;
                        mInterstitial.show();
                    }
                } else {
                    Log.d("Not show", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)",
                        getErrorReason(errorCode));
                // A failure also sets the flag, so isLoadAds returns true after an error as well
                // as after a shown ad.
                adsFlag = true;
                if (ItemDetailActivity.next != null) {
                    ItemDetailActivity.next.setEnabled(true);
                }
                if (ItemDetailActivity.previous != null) {
                    ItemDetailActivity.previous.setEnabled(true);
                }
                Log.d("Loaded", message);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (ItemDetailActivity.next != null) {
                    ItemDetailActivity.next.setEnabled(true);
                }
                if (ItemDetailActivity.previous != null) {
                    ItemDetailActivity.previous.setEnabled(true);
                }
            }
        });
    }

    public void setInterstitialVisible(boolean visible) {
        interstitialVisible = visible;
    }

    /**
     * Once true, the result stays true until the next loadInterstitial call resets adsFlag.
     */
    public boolean isLoadAds() {
        if (mInterstitial != null) {
            if (mInterstitial.isLoaded()) {
                adsFlag = true;
            }
        }
        return adsFlag;
    }

    /**
     * Error codes other than the four listed give an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
