/*
 * Runs the list screen under Robolectric, starting each test with the database file deleted. It
 * checks when the file is copied, the rows and their dividers, open database handles across
 * resumes, the favourites button and what a tap sends. titles() reads the laid-out rows; the poem
 * screen's test also uses it, together with TITLES.
 */
package com.belvetix.lovePoemsForever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetix.lovePoemsForever.helper.DataBaseHelper;
import com.belvetix.lovePoemsForever.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Bundled titles in id order, so TITLES.get(0) is id 1.
     */
    static final List<String> TITLES = Arrays.asList("Sonnet 18", "How Do I Love Thee?",
            "A Red, Red Rose", "She Walks in Beauty", "Love's Philosophy");
    private final DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Before
    public void fromTheBundledFile() {
        // Deleted only, so starting MainActivity does the copy; tests that write before starting
        // it call createDatabase first.
        helper.db_delete();
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static List<String> titles(Activity activity) {
        // Runs pending main-thread work so the adapter's rows are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        // Counts only the rows attached to the RecyclerView.
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            titles.add(((TextView) list(activity).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startCopiesTheDatabaseOnlyWhenNoCopyIsThere() {
        // With no file, the count is 0.
        assertEquals(0, helper.getCount());
        start(new Intent());
        assertTrue(new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME).exists());
        assertEquals(TITLES.size(), helper.getCount());
        helper.updateFavourite("2", true);
        // The file is there, so no copy is made and the favourite set on id 2 stays.
        start(new Intent());
        assertEquals(1, helper.getAllFavouritesRecords().size());
        helper.db_delete();
        // Deleting first forces a fresh copy, with no favourites.
        start(new Intent());
        assertTrue(helper.getAllFavouritesRecords().isEmpty());
    }

    @Test
    public void listShowsEveryPoemWithADividerUnderEachRow() {
        MainActivity all = start(new Intent());
        assertEquals(TITLES, titles(all));
        RecyclerView list = list(all);
        final List<Float> tops = new ArrayList<>();
        // A Canvas that only records the top of each rectangle the decoration draws.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                tops.add(rect.top);
            }
        }, list, null);
        // One divider per row, and the first sits on the first row's bottom edge.
        assertEquals(TITLES.size(), tops.size());
        assertEquals((float) list.getChildAt(0).getBottom(), tops.get(0), 0);
    }

    private static int openHandles() {
        int open = 0;
        for (SQLiteDebug.DbStats stats : SQLiteDebug.getDatabaseInfo().dbStats) {
            // Pool entries are skipped; every other entry counts as one open database.
            open += stats.arePoolStats ? 0 : 1;
        }
        return open;
    }

    @Test
    public void readingTheListOnEachReturnOpensNoMoreHandles() {
        ActivityController<MainActivity> all = Robolectric.buildActivity(MainActivity.class).setup();
        int open = openHandles();
        // Each resume makes a new adapter from fresh reads.
        all.pause().resume().pause().resume();
        assertTrue(openHandles() <= open);
    }

    @Test
    public void favouritesButtonOpensTheListOfFavouritesOnly() {
        MainActivity all = start(new Intent());
        helper.updateFavourite("3", true);
        all.findViewById(R.id.favourites).performClick();
        // The click only records the intent, which is then started here to check its list.
        Intent favourites = shadowOf(all).getNextStartedActivity();
        assertEquals(Arrays.asList("A Red, Red Rose"), titles(start(favourites)));
    }

    @Test
    public void tapOnAPoemOpensItWithItsListAndId() {
        // The Before step deleted the file, so the copy must exist before a favourite can be
        // written.
        helper.createDatabase();
        helper.updateFavourite("2", true);
        MainActivity favourites = start(new Intent().putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
        list(favourites).getChildAt(0).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the check.
        assertEquals(Extras.FAVOURITE_LIST, opened.getIntExtra(Extras.SELECTION, -1));
        assertEquals("2", opened.getStringExtra(Extras.DATA));
    }
}
