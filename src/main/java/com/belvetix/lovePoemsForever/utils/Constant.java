/*
 * Mutable static values shared across the app; metrics starts as null.
 */
package com.belvetix.lovePoemsForever.utils;

import android.util.DisplayMetrics;

public class Constant {
    public static int constant = 0;
    public static int animationid;
    public static int TEXT_SIZE;
    public static DisplayMetrics metrics = null;
}
