/*
 * Starts the app in full screen, sets the toolbar and lists the categories, one image each,
 * through catagoryadaptor. It builds the interstitial in a static field so another screen can show
 * it. When that ad closes, the close time goes under "adtime" for config.AdLoadTime checks, and
 * the next ad is requested. The single menu entry opens favourite_activity.
 */
package com.quavarix.android.storyapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: lists the story categories, and loads the interstitial that first_activity shows.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and keeps the Context of the MainActivity that made it;
     * each onCreate replaces it.
     */
    public static InterstitialAd mInterstitialAd;
    // One image per category, in cat_id order like the catagories array.
    int[] imgArr = {R.drawable.catagory_1, R.drawable.catagory_2, R.drawable.catagory_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the window is already full screen when the content is
        // first laid out.
        config.hidestatusBar(MainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_wrapper);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A new ad is built on every onCreate, replacing the one held before, for example after a
        // rotation.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // first_activity shows the next one only config.AdLoadTime after this time.
                config.setDefaults("adtime", System.currentTimeMillis(), MainActivity.this);
                // Requesting the next ad right away keeps one loaded for the next time
                // first_activity opens.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        // favourite_activity reads this same array with index cat_id - 1, so its order must follow
        // the cat_id values.
        ArrayList<String> catagories = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.catagories)));
        recyclerView.setAdapter(new catagoryadaptor(this, catagories, imgArr));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added in code with no id, which is why onOptionsItemSelected doesn't check which item
        // was picked.
        menu.add(R.string.favourites).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    // The only menu item opens the favourites.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, favourite_activity.class));
        return true;
    }
}
