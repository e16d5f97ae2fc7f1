/*
 * Stand-in for ExoPlayer 2's MediaItem, which is not served here. It keeps the stream's URI.
 */
package com.google.android.exoplayer2;

public class MediaItem {

    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
