// A plain stand-in for the YouTube Android Player API (not served by any registry) that only shows the requested video id.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    enum PlayerStyle {
        DEFAULT
    }

    void setPlayerStyle(PlayerStyle style);

    void loadVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void play();
}
