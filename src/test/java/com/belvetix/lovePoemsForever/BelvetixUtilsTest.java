/*
 * Checks BelvetixUtils under Robolectric. One test covers the network check, in which only a
 * present, connected active network counts. The other covers the tablet check across the four
 * screen size qualifiers.
 */
package com.belvetix.lovePoemsForever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvetix.lovePoemsForever.utils.BelvetixUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BelvetixUtilsTest {
    @Test
    public void networkConnectionOnlyWithAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected.
        assertEquals(true, BelvetixUtils.isNetworkConnection(context));
        // A network that is there but DISCONNECTED must count as no connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(false, BelvetixUtils.isNetworkConnection(context));
        // No active network at all gives false too.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(false, BelvetixUtils.isNetworkConnection(context));
    }

    @Test
    public void tabletOnlyOnLargeAndXlargeScreens() {
        for (String size : new String[]{"small", "normal", "large", "xlarge"}) {
            RuntimeEnvironment.setQualifiers(size);
            // The expected value is true only for large and xlarge. The message is the size
            // itself, so a failure names the qualifier.
            assertEquals(size, size.contains("large"),
                    new BelvetixUtils().isTablet(RuntimeEnvironment.getApplication()));
        }
    }
}
