// Stand-in for the YouTube Android Player API (not served here): the player view. It plays
// nothing; it shows the id of the cued video and keeps a playing state.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey != null && !developerKey.isEmpty()) {
            listener.onInitializationSuccess(this, new Player(), false);
        } else {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        }
    }

    private class Player implements YouTubePlayer {
        private boolean playing;

        @Override
        public void cueVideo(String videoId) {
            playing = false;
            setText("Video: " + videoId);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void pause() {
            playing = false;
        }
    }
}
