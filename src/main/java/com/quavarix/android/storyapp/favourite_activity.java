/*
 * Builds the favourites screen from favourite_table. It runs one filtered, ordered query three
 * times to get titles, category ids and story numbers, and maps each id to its category name. It
 * then hands the four parallel lists to favourite_adaptor. The toolbar's up arrow closes the
 * screen.
 */
package com.quavarix.android.storyapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stories whose stored favourite flag is 1.
 */
public class favourite_activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    DatabaseAccess databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config.hidestatusBar(favourite_activity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_wrapper);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView app_title = findViewById(R.id.app_title);
        app_title.setText(R.string.favourites);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The three queries list the same rows in the same order, so the lists stay parallel.
        String favourites = " FROM favourite_table WHERE likes=? ORDER BY cat_id, story_no";
        // Rows with likes 0 stay in the table but are left out here, so taking a story's flag off
        // drops it from this list.
        List<String> titles = databaseAccess.getData("SELECT title" + favourites, "1");
        String[] catagories = getResources().getStringArray(R.array.catagories);
        List<String> cat_name = new ArrayList<>();
        List<Integer> cat_id = new ArrayList<>(), storry_no = new ArrayList<>();
        for (String text : databaseAccess.getData("SELECT cat_id" + favourites, "1")) {
            // getString gives null for a NULL cat_id, and parseInt then throws
            // NumberFormatException.
            int id = Integer.parseInt(text);
            cat_id.add(id);
            // cat_id counts from 1, so cat_id 2 reads catagories[1]; an id of 0 or above the
            // array's length throws ArrayIndexOutOfBoundsException.
            cat_name.add(catagories[id - 1]);
        }
        for (String no : databaseAccess.getData("SELECT story_no" + favourites, "1")) {
            storry_no.add(Integer.parseInt(no));
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(favourite_activity.this));
        // The lists are built only in onCreate, so coming back here from a story does not refresh
        // them.
        recyclerView.setAdapter(new favourite_adaptor(this, titles, cat_name, cat_id, storry_no));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; it finishes this screen, so the one below shows again.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
