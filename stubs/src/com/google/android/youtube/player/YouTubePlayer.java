// Stand-in for the YouTube Android Player API (not served here): the player handed out by
// YouTubePlayerView.initialize.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    boolean isPlaying();

    void pause();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
