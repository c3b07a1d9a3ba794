/*
 * Robolectric tests that start MainActivity and reach every other screen only through the app's
 * own taps and menu clicks, so each Intent the code builds is checked against the screen it should
 * start. The helpers chain: tap draws a row's ripple to its end so its listener runs and returns
 * the started Intent. open checks that Intent's target and builds that activity, and openStory
 * joins both through a category list. Each test first clears the DatabaseAccess and Picasso
 * singletons, and the favourite tests read flags back through DatabaseAccess.
 */
package com.quavarix.android.storyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Runs each job from the launcher, as a user would: the screens are joined by the app's own taps.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryAppTest {

    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // These singletons outlive a test within one sandbox, holding the last test's Context.
        for (Field field : new Field[]{DatabaseAccess.class.getDeclaredField("instance"),
                Picasso.class.getDeclaredField("singleton")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // list is attached before any tap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps row i of the screen's list and returns the Intent that the tap started. */
    private static Intent tap(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Idling the main looper lets the RecyclerView lay out its rows; otherwise
        // findViewHolderForAdapterPosition gives null.
        shadowOf(Looper.getMainLooper()).idle();
        // The row's root view must be a RippleView, or this cast throws ClassCastException.
        RippleView row = (RippleView) list.findViewHolderForAdapterPosition(i).itemView;
        // The ripple calls its listener from draw(), once its last frame is drawn.
        row.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws duration / frameRate + 2 times, for example 42 times for a 400 ms ripple at 10 ms
        // a frame, a margin so the last frame is surely drawn.
        for (int frame = 0; frame <= row.getRippleDuration() / row.getFrameRate() + 1; frame++) {
            row.draw(canvas);
        }
        // Gives null when the tap started nothing, and open then throws NullPointerException on
        // getComponent.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Only explicit Intents pass: a tap that starts another screen fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private second_activity openStory(int category, int row) {
        // category is the 0-based row on the main screen and row the 0-based row in that
        // category's list.
        return open(second_activity.class, tap(open(first_activity.class, tap(main, category)).get(), row)).get();
    }

    @Test
    public void mainScreenListsTheCategoriesWithTheirImages() throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"Animal Stories", "Moral Stories", "Bedtime Stories"};
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        // Picasso loads on its own thread and hands its images over in batches.
        ImageView image = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.story_img);
        // Up to 40 rounds of 250 ms looper time, with a real 25 ms sleep each so Picasso's own
        // thread can work, before the assert gives up.
        for (int wait = 0; wait < 40 && image.getDrawable() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void aCategoryListsItsFifteenStoriesUnderItsNameAndUpLeaves() {
        first_activity category = open(first_activity.class, tap(main, 1)).get();
        assertEquals("Moral Stories", text(category, R.id.app_title));
        assertEquals(15, ((RecyclerView) category.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("The Honest Woodcutter", category.storyNameArr.get(0));
        assertEquals("The Farmer's Well", category.storyNameArr.get(14));
        // Clicking android.R.id.home runs the same handler as the toolbar's up arrow.
        shadowOf(category).clickMenuItem(android.R.id.home);
        assertTrue(category.isFinishing());
    }

    @Test
    public void aStoryShowsItsTitleAndFullText() {
        // Category row 2 and story row 1: the second story of the third category.
        second_activity story = openStory(2, 1);
        assertEquals("The Sleepy Star", text(story, R.id.app_title));
        assertTrue(text(story, R.id.TEXT_STATUS_ID).startsWith("A little star was too tired to shine."));
    }

    @Test
    public void theToggleIsStoredOnBackAndUpAndShownOnReturn() {
        // Category row 0 is cat_id 1 and story row 4 is story_no 5, the pair that getLikes(5, 1)
        // reads below.
        second_activity story = openStory(0, 4);
        // Kept to open the same story again as a new activity with the same extras.
        Intent intent = story.getIntent();
        assertFalse(story.findViewById(R.id.toggle).isSelected());
        story.findViewById(R.id.toggle).performClick();
        assertEquals("Added to favourite !", ShadowToast.getTextOfLatestToast());
        // The flag is read only after leaving, so this checks that going back stores it.
        story.onBackPressed();
        assertEquals(1, DatabaseAccess.getInstance(main).getLikes(5, 1));

        // A new activity must read the stored flag to show the toggle selected.
        story = open(second_activity.class, intent).get();
        assertTrue(story.findViewById(R.id.toggle).isSelected());
        story.findViewById(R.id.toggle).performClick();
        // Leaves by up this time, so both ways out are checked; 0 means the flag was taken off.
        shadowOf(story).clickMenuItem(android.R.id.home);
        assertTrue(story.isFinishing());
        assertEquals(0, DatabaseAccess.getInstance(main).getLikes(5, 1));
    }

    @Test
    public void theInterstitialWaitsAdLoadTimeAfterItCloses() {
        // On the first visit no stamp exists, so getDefaults gives 0 and the ad shows; the stub
        // closes it at once, which writes the time.
        open(first_activity.class, tap(main, 0));
        long shown = config.getDefaults("adtime", main);
        assertTrue(shown > 0);
        // A second visit within AdLoadTime shows no ad, so the stamp must not change.
        open(first_activity.class, tap(main, 0));
        assertEquals(shown, config.getDefaults("adtime", main));
        // As if the last interstitial had closed AdLoadTime ago.
        config.setDefaults("adtime", System.currentTimeMillis() - config.AdLoadTime, main);
        open(first_activity.class, tap(main, 0));
        // >= rather than >, since the clock may not move between the two stamps.
        assertTrue(config.getDefaults("adtime", main) >= shown);
    }

    @Test
    public void favouritesListsTheFlaggedStoriesAndOpensThem() {
        // Each pair is {category row, story row}. {1, 5} comes twice, so it ends unflagged,
        // leaving cat_id 3 story 4 and cat_id 1 story 1. Sorted by cat_id, that puts The Slow
        // Tortoise first.
        int[][] flips = {{2, 3}, {0, 0}, {1, 5}, {1, 5}};
        for (int[] flip : flips) {
            second_activity story = openStory(flip[0], flip[1]);
            story.findViewById(R.id.toggle).performClick();
            story.onBackPressed();
        }
        ArrayList<View> entry = new ArrayList<>();
        // The Favourites item has no id, so it is found by its text in the toolbar.
        main.findViewById(R.id.toolbar).findViewsWithText(entry, "Favourites", View.FIND_VIEWS_WITH_TEXT);
        entry.get(0).performClick();
        favourite_activity favourites = open(favourite_activity.class, shadowOf(main).getNextStartedActivity()).get();
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The Slow Tortoise", ((TextView) first.findViewById(R.id.title)).getText().toString());

        // Row 1 is cat_id 3, story 4, which must open with its toggle already on.
        second_activity story = open(second_activity.class, tap(favourites, 1)).get();
        assertEquals("The Quiet Train", text(story, R.id.app_title));
        assertTrue(text(story, R.id.TEXT_STATUS_ID).startsWith("A night train carries dreams"));
        assertTrue(story.findViewById(R.id.toggle).isSelected());
    }

    @Test
    public void myDBHelperStoresReplacesAndReadsBackFlags() {
        MyDBHelper helper = MyDBHelper.getInstance(main);
        helper.open();
        ArrayList<Cursor> cursors = new ArrayList<>();
        // Reopens the same file with a CursorFactory that records each cursor, so the test can
        // check that MyDBHelper closes what it opens.
        MyDBHelper.m_db = SQLiteDatabase.openDatabase(MyDBHelper.m_db.getPath(), (db, driver, table, query) -> {
            cursors.add(new SQLiteCursor(driver, table, query));
            return cursors.get(cursors.size() - 1);
        }, SQLiteDatabase.OPEN_READWRITE);
        // Story 7 has no row yet, so getLikes must give an empty string and close its cursor.
        assertEquals("", MyDBHelper.getLikes(7));
        assertTrue(cursors.get(0).isClosed());
        MyDBHelper.insertLike(7, "1");
        assertEquals("1", MyDBHelper.getLikes(7));
        // A second insert for 7 must replace the value rather than add a row next to it.
        MyDBHelper.insertLike(7, "0");
        assertEquals("0", MyDBHelper.getLikes(7));
        helper.close();
    }
}
