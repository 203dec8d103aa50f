// A plain stand-in for the YouTube Android Player API (not served by any registry) that only shows the requested video id.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String videoId;
    private TextView textView;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Ignores the key and reports success at once, unlike the library, which connects to the
     * YouTube service and may fail; only loadVideo acts here.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void loadVideo(String id) {
                videoId = id;
                show();
            }

            @Override
            public void setShowFullscreenButton(boolean show) {
            }

            @Override
            public void play() {
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        show();
        return textView;
    }

    private void show() {
        if (textView != null && videoId != null) {
            textView.setText("Playing " + videoId);
        }
    }
}
