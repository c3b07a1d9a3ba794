/*
 * Static helpers the screens share: a full-screen switch called before super.onCreate, and reading
 * and writing longs in the default SharedPreferences. One such long is the "adtime" stamp that
 * MainActivity writes when an interstitial closes.
 */
package com.quavarix.android.storyapp;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * Shared settings: the least time between two interstitials, the full-screen window, and longs kept
 * in the app's default SharedPreferences.
 */
public class config {

    // Milliseconds that must pass after an interstitial closes before first_activity shows another.
    public static final long AdLoadTime = 60 * 1000;

    public static void hidestatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns the long stored under key, 0 when none is.
     */
    public static long getDefaults(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static void setDefaults(String key, long value, Context context) {
        // apply() writes to disk later, but a getDefaults that follows in the same process already
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
