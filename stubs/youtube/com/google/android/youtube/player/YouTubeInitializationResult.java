// A plain stand-in for the YouTube Android Player API (not served by any registry) that only shows the requested video id.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
