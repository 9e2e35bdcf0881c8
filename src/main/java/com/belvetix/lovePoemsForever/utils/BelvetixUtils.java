/*
 * Static helpers and constants built from the package name: a store listing URL, an ad-feed URL, a
 * network check, and an instance method that treats large and extra-large screens as tablets.
 */
package com.belvetix.lovePoemsForever.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BelvetixUtils {
    public static final String PACKAGE_NAME = "com.belvetix.lovePoemsForever";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    /**
     * Not final, unlike the two constants above, so it can be reassigned at run time.
     */
    public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id=" + PACKAGE_NAME + "&device=p";

    // check Internet Connection..
    public static boolean isNetworkConnection(Context mContext) {
        // getActiveNetworkInfo requires the ACCESS_NETWORK_STATE permission; it returns null when
        // no network is active, which gives false here.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() &&
                activeNetworkInfo.isConnected();
    }


    // Check if device is Tablet or Mobile.
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
