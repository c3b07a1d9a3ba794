/*
 * Shows one story's full text in full screen and lets the user mark it as a favourite. cat_id and
 * story_no come from int extras, and the text is read from story_table through DatabaseAccess.
 * DatabaseAccess.getLikes sets the toggle's starting state. Tapping the toggle only flips its
 * selected state and shows a toast. The state is passed to insertLike when the user leaves by the
 * back key or the up arrow.
 */
package com.quavarix.android.storyapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;

public class second_activity extends AppCompatActivity {

    private YouTubePlayerView youTubeView;
    ImageView toggle;
    DatabaseAccess databaseAccess;
    private int story_no,cat_id;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    String title;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.second);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAdView = findViewById(R.id.adView);
        loadAd();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toggle = findViewById(R.id.toggle);
        if (toggle != null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toogleButton();
                }
            });
        }

        Intent intent = getIntent();
        // The pos extra is the story_no. Both ids fall back to 0 when the extra is missing.
        story_no = intent.getIntExtra("pos", 0);
        cat_id = intent.getIntExtra("cat_id", 0);
        title = intent.getStringExtra("title");
        TextView app_title = findViewById(R.id.app_title);
        app_title.setText(title);

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // Only the first returned row is used, and get(0) on an empty result would throw.
        List<String> story_full = databaseAccess.getData("SELECT story_full FROM story_table where cat_id=" + cat_id + " AND story_no=" + story_no);
        TextView story_text = findViewById(R.id.TEXT_STATUS_ID);
        story_text.setText(story_full.get(0));
        // Only a stored value of 1 selects the toggle; any other value, including no stored like,
        // leaves it unselected.
        if (databaseAccess.getLikes(story_no, cat_id) == 1) {
            toggle.setSelected(true);
        } else {
            toggle.setSelected(false);
        }

    }

    /**
     * Changes only the on-screen state; nothing is saved until checkbuttonchecked runs on exit.
     */
    private void toogleButton() {

        if (toggle.isSelected()) {
            toggle.setSelected(false);
            Toast.makeText(this, "Remove from favourite !", Toast.LENGTH_SHORT).show();
        } else {
            toggle.setSelected(true);
            Toast.makeText(this, "Added to favourite !", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but finishing does not stop this method, so
        // the save below still runs.
        super.onBackPressed();
        checkbuttonchecked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The state is saved before finish() so the up arrow keeps the favourite choice
                // the same way the back key does.
                checkbuttonchecked();
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Passes 1 for a selected toggle and 0 otherwise, together with the title. It runs on every
     * exit, even when the user never touched the toggle.
     */
    private void checkbuttonchecked() {
        if (toggle.isSelected()) {
            databaseAccess.insertLike(story_no, 1, cat_id, title);
        } else {
            databaseAccess.insertLike(story_no, 0, cat_id, title);
        }

    }

    private void loadAd() {
        // The SDK is initialised before the banner request is built and loaded, as in
        // first_activity.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
