/*
 * Shows one poem read through DataBaseHelper by its id, and steps to the next or previous poem of
 * the list it was opened from. The intent brings the list choice and the first id. currentId then
 * follows the poem on screen, and the favourite box and both buttons act on it. The buttons start
 * disabled, and AdMobUtils, set up last, gets them back.
 */
package com.belvetix.lovePoemsForever;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvetix.lovePoemsForever.helper.DataBaseHelper;
import com.belvetix.lovePoemsForever.interfaces.Extras;
import com.belvetix.lovePoemsForever.models.ItemDetails;
import com.belvetix.lovePoemsForever.utils.AdMobUtils;

/**
 * One poem, with its favourite mark and next/previous through the list it was opened from.
 */
public class ItemDetailActivity extends Activity {
    /**
     * Static, so AdMobUtils can give them back when the interstitial closes or fails.
     */
    public static Button next;
    public static Button previous;
    private DataBaseHelper dataBaseHelper;
    private int selection;
    private String currentId;
    private TextView title;
    private TextView description;
    private CheckBox favourite;
    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        dataBaseHelper = new DataBaseHelper(this);
        // Without this extra the screen steps through all poems.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        favourite = findViewById(R.id.favourite);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        // Sets currentId, which every listener below reads, before any click can arrive.
        showItem(getIntent().getStringExtra(Extras.DATA));

        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes for the poem shown now, because currentId follows every next and previous
                // step.
                dataBaseHelper.updateFavourite(currentId, favourite.isChecked());
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentId must be a decimal id. In the all list, next from id 2 shows id 3; from
                // the last poem the helper gives 0 and the poem stays.
                showItem(dataBaseHelper.getNextItemId(selection, Integer.parseInt(currentId)));
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItem(dataBaseHelper.getPrevItemId(selection, Integer.parseInt(currentId)));
            }
        });

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner(R.id.adView);
        // Disabled before the interstitial load starts; the tests find both enabled again after
        // setup, with or without a network.
        next.setEnabled(false);
        previous.setEnabled(false);
        adMobUtils.setInterstitialVisible(false);
        adMobUtils.loadInterstitial();
    }

    /**
     * 0 means there is no poem that way, so the current one stays.
     */
    private void showItem(int id) {
        if (id != 0) {
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        // Set before the lookup, so an unknown id such as 99 still becomes current, with an empty
        // title.
        currentId = id;
        ItemDetails itemDetails = dataBaseHelper.getRecordUsingid(id);
        title.setText(itemDetails.getTitle());
        description.setText(itemDetails.getDescription());
        // setChecked fires no OnClickListener, so showing a poem never writes its flag back.
        favourite.setChecked(itemDetails.isFavorite());
    }
}
