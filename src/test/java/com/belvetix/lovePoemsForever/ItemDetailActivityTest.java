/*
 * Runs the poem screen under Robolectric against a fresh copy of the bundled database for each
 * test. It covers the shown text, next and previous in both lists, favourite marks seen from the
 * favourites list, the ad setup with and without a network, and an id that is not there. Helpers
 * open the screen from an intent, read a text view, and click buttons while collecting the titles.
 */
package com.belvetix.lovePoemsForever;

import static com.belvetix.lovePoemsForever.MainActivityTest.TITLES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBaseHelper helper = new DataBaseHelper(context);

    @Before
    public void fromTheBundledFile() {
        // Deleting, then copying, makes favourites set in one test invisible to the next.
        helper.db_delete();
        helper.createDatabase();
    }

    private static ItemDetailActivity open(int selection, String id) {
        // setup() drives the activity through create, start and resume, so the listeners and ad
        // loading are in place.
        return Robolectric.buildActivity(ItemDetailActivity.class, new Intent()
                .putExtra(Extras.SELECTION, selection).putExtra(Extras.DATA, id)).setup().get();
    }

    private static String text(ItemDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks each button in turn and gives the title shown after each click.
     */
    private static List<String> step(ItemDetailActivity activity, View... buttons) {
        List<String> titles = new ArrayList<>();
        for (View button : buttons) {
            button.performClick();
            titles.add(text(activity, R.id.title));
        }
        return titles;
    }

    @Test
    public void poemShowsItsTitleAndText() {
        ItemDetailActivity poem = open(Extras.ALL_LIST, "1");
        assertEquals("Sonnet 18", text(poem, R.id.title));
        assertTrue(text(poem, R.id.description).startsWith("Shall I compare thee to a summer's day?"));
    }

    @Test
    public void nextAndPreviousStepThroughAllPoemsAndStayAtTheEnds() {
        // Trace from id 2: previous gives id 1, then previous again stays at 1, and five nexts
        // reach 2, 3, 4, 5, then stay at 5.
        ItemDetailActivity poem = open(Extras.ALL_LIST, "2");
        View next = ItemDetailActivity.next;
        View previous = ItemDetailActivity.previous;
        assertEquals(Arrays.asList(TITLES.get(0), TITLES.get(0), TITLES.get(1), TITLES.get(2), TITLES.get(3),
                TITLES.get(4), TITLES.get(4)), step(poem, previous, previous, next, next, next, next, next));
    }

    @Test
    public void favouritesListStepsOverPoemsThatAreNotFavourites() {
        helper.updateFavourite("2", true);
        helper.updateFavourite("4", true);
        ItemDetailActivity poem = open(Extras.FAVOURITE_LIST, "2");
        assertTrue(((CheckBox) poem.findViewById(R.id.favourite)).isChecked());
        // With only 2 and 4 marked, next from 2 skips 3 and lands on 4, and previous goes back to
        // 2.
        assertEquals(Arrays.asList(TITLES.get(3), TITLES.get(1)),
                step(poem, ItemDetailActivity.next, ItemDetailActivity.previous));
    }

    @Test
    public void markingAndUnmarkingAFavouriteShowsInTheFavouritesList() {
        // Opened before the poem is marked, so only the pause and resume below can bring the
        // change into the list.
        ActivityController<MainActivity> favourites = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST)).setup();
        CheckBox favourite = open(Extras.ALL_LIST, "5").findViewById(R.id.favourite);
        favourite.performClick();
        assertTrue(favourite.isChecked());
        // Resuming makes MainActivity read the favourites again.
        favourites.pause().resume();
        assertEquals(Collections.singletonList(TITLES.get(4)), MainActivityTest.titles(favourites.get()));
        favourite.performClick();
        favourites.pause().resume();
        assertEquals(Collections.emptyList(), MainActivityTest.titles(favourites.get()));
    }

    /**
     * Whatever happens to the banner, setup must end with both buttons enabled and loading marked
     * done.
     */
    private void assertAdsDone(int bannerVisibility) {
        ItemDetailActivity poem = open(Extras.ALL_LIST, "1");
        assertEquals(bannerVisibility, poem.findViewById(R.id.adView).getVisibility());
        assertTrue(ItemDetailActivity.next.isEnabled() && ItemDetailActivity.previous.isEnabled());
        assertTrue(poem.adMobUtils.isLoadAds());
    }

    @Test
    public void adsShowAndGiveTheButtonsBack() {
        assertAdsDone(View.VISIBLE);
    }

    @Test
    public void withoutANetworkTheBannerIsGoneAndTheButtonsComeBack() {
        // With no active network the ad loads fail, yet the buttons must still come back.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertAdsDone(View.GONE);
    }

    @Test
    public void anUnknownIdShowsNothingAndMarksNothing() {
        // 99 is beyond the five bundled poems.
        ItemDetailActivity poem = open(Extras.ALL_LIST, "99");
        assertEquals("", text(poem, R.id.title));
        poem.findViewById(R.id.favourite).performClick();
        // The click writes for id 99, which matches no row, so no poem becomes a favourite.
        assertTrue(helper.getAllFavouritesRecords().isEmpty());
    }
}
