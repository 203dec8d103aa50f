/*
 * Plays one YouTube video whose ID arrives as the "myurl" intent extra. onCreate finds or adds a
 * YouTubePlayerSupportFragment in youtube_layout, then initializes it with developerKey and a
 * listener. On success the listener loads and starts the video unless the player restored its own
 * state. On failure it shows the error reason as a toast and logs it.
 */
package com.pellavex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.pellavex.R;

public class VideoPlaybackActivity extends AppCompatActivity  {

    String API = "YOUR_YOUTUBE_API_KEY_1";
    /**
     * The key passed to initialize below.
     */
    String developerKey = "YOUR_YOUTUBE_API_KEY_2";

    String video_ID,video_name;

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);

        // The "myurl" extra is the ID handed to loadVideo once the player is ready.
        video_ID = getIntent().getStringExtra("myurl");
        video_name = getIntent().getStringExtra("name");

        // After a rotation the restored player fragment is initialized again instead of adding another.
        YouTubePlayerSupportFragment youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_layout);
        if (youTubePlayerFragment == null) {
            youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.youtube_layout, youTubePlayerFragment).commit();
        }

        // Initialization completes asynchronously through this listener, so video_ID must already
        // be set, which the reads above ensure.
        youTubePlayerFragment.initialize(developerKey, new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                // When wasRestored is true the player kept its video and position across
                // recreation, and loading again would restart it from the beginning.
                if (!wasRestored) {

                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(video_ID);
                    youTubePlayer.setShowFullscreenButton(false);
                    youTubePlayer.play();
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

                // The error reason's string form is shown for the long toast duration and logged
                // under the "errorMessage:" tag.
                String errorMessage = errorReason.toString();
                Toast.makeText(VideoPlaybackActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });
    }

}
