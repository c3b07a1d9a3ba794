// Stand-in for the YouTube player's view, which no registry serves; second_activity only declares a field of it.
package com.google.android.youtube.player;

/**
 * The real YouTubePlayerView is a ViewGroup; this stub is not a View at all.
 */
public class YouTubePlayerView {
}
