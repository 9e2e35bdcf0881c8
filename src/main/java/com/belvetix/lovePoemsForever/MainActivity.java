/*
 * Lists poem titles from DataBaseHelper, either all poems or favourites only, as the SELECTION
 * extra says. onCreate copies the database file into place and sets up the list once. onResume
 * reads the rows again each time and puts in a fresh adapter. A tap on a row opens
 * ItemDetailActivity with this screen's list choice and the row's id. The favourites button starts
 * a second copy of this screen, set to the favourites list.
 */
package com.belvetix.lovePoemsForever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetix.lovePoemsForever.helper.DataBaseHelper;
import com.belvetix.lovePoemsForever.interfaces.Extras;
import com.belvetix.lovePoemsForever.models.ItemDetails;
import com.belvetix.lovePoemsForever.utils.DividerItemDecoration;

import java.util.ArrayList;

/**
 * The launcher: the list of all poems, or of favourites when started with FAVOURITE_LIST.
 */
public class MainActivity extends Activity {
    private DataBaseHelper dataBaseHelper;
    private RecyclerView recyclerView;
    private int selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dataBaseHelper = new DataBaseHelper(this);
        // Copies only when no copy is there yet, so favourites survive a restart. Once the file is
        // deleted, the next start gets a fresh copy with no favourites.
        dataBaseHelper.createDatabase();
        // A launch with no extra, as from the launcher, shows all poems.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stacks a new instance on this one rather than switching the list here, so Back
                // returns to the full list.
                startActivity(new Intent(MainActivity.this, MainActivity.class)
                        .putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
            }
        });
    }

    /**
     * Read again on every return, so a favourite changed on the poem screen shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selection == Extras.FAVOURITE_LIST) {
            // A new adapter on each resume. The tests check that two extra pause and resume rounds
            // leave no more database handles open than before.
            recyclerView.setAdapter(new ItemAdapter(dataBaseHelper.getAllFavouritesRecords()));
        } else {
            recyclerView.setAdapter(new ItemAdapter(dataBaseHelper.getAllRecords()));
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<ItemDetails> items;

        ItemAdapter(ArrayList<ItemDetails> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough; the row layout's
            // root is the TextView cast when binding.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.row_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final, so the click listener keeps this row's item even after the holder is bound
            // again.
            final ItemDetails item = items.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen gets the same selection, so its next and previous stay
                    // inside this list; the id goes as a string.
                    startActivity(new Intent(MainActivity.this, ItemDetailActivity.class)
                            .putExtra(Extras.SELECTION, selection)
                            .putExtra(Extras.DATA, item.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
