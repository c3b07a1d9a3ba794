/*
 * Lists the stories of one category. catagoryadaptor sends the category number as the string extra
 * catagoryType and the screen title as f_title. The activity reads the names of story numbers 1 to
 * 15 of that category from story_table through DatabaseAccess. It then hands the names and the
 * parsed category number to AlbumsAdapter. It also shows MainActivity's interstitial when enough
 * time has passed since the stored ad time.
 */
package com.quavarix.android.storyapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class first_activity extends AppCompatActivity {

    String catagoryType;
    private RecyclerView recyclerView;
    private AlbumsAdapter adapter;
    ArrayList<String> storyNameArr;
    DatabaseAccess databaseAccess;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config.hidestatusBar(first_activity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_wrapper);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView app_title = findViewById(R.id.app_title);
        // This placeholder is replaced by the f_title extra a few lines below.
        app_title.setText("Catagory");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mAdView = findViewById(R.id.adView);
        loadAd();
        // catagory intent
        Intent intent = getIntent();
        catagoryType = intent.getStringExtra("catagoryType");
        app_title.setText(intent.getStringExtra("f_title"));

        // The value stored under adtime is subtracted from the current time: with adtime 1000 and
        // AdLoadTime 60000, the interstitial shows once the clock reads 61000 or later.
        if ((System.currentTimeMillis() - config.getDefaults("adtime",this)) >= config.AdLoadTime) {
            MainActivity.mInterstitialAd.show();
        }


        storyNameArr = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(first_activity.this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // load the 15 story names of this category
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        List<String> story_name;
        // Each story number from 1 to 15 is queried on its own, and only the first returned name
        // is kept, so the list always has fifteen entries in story order.
        for (int i = 0; i < 15; i++) {
            // Integer.parseInt throws NumberFormatException if catagoryType is missing or not
            // numeric.
            story_name = databaseAccess.getData("SELECT story_name FROM story_table where cat_id=" + Integer.parseInt(catagoryType) + " AND story_no=" + (i + 1));
            storyNameArr.add(i, story_name.get(0));
        }

        // The category number goes with the names so the adapter can tell which category each
        // story belongs to.
        adapter = new AlbumsAdapter(this, storyNameArr, Integer.parseInt(catagoryType));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadAd() {
        // The SDK is initialised before the banner request is built and loaded into the adView
        // from the layout.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
