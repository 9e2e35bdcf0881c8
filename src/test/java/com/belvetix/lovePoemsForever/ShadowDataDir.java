package com.belvetix.lovePoemsForever;

import com.belvetix.lovePoemsForever.utils.BelvetixUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * Gives the app under Robolectric the data dir a device gives it, so that DataBaseHelper's
 * DATABASE_PATH and its own getReadableDatabase() are one file, kept between runs.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowDataDir extends ShadowContextImpl {
    @Implementation
    protected File getDataDir() {
        return new File("/data/data/" + BelvetixUtils.PACKAGE_NAME);
    }
}
