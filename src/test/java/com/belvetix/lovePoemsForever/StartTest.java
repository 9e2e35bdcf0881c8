/*
 * Launches the app the way a device does, from the launch intent the package manager gives for
 * this package. It prints each title the first screen shows and checks that the count matches the
 * database's row count.
 */
package com.belvetix.lovePoemsForever;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvetix.lovePoemsForever.helper.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: launches the app as a device does, from its launcher intent, and prints the titles
 * that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsThePoemTitles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so the test follows whichever activity is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> titles = MainActivityTest.titles(activity);
        for (String title : titles) {
            System.out.println(title);
        }
        // The row count is read after the start copied the database, so it matches the file the
        // screen read.
        assertEquals(new DataBaseHelper(context).getCount(), titles.size());
    }
}
