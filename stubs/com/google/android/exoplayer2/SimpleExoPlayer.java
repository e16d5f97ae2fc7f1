/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer, a video renderer that is not served here. It plays
 * nothing and opens no connection: it keeps its load control, its media item, whether it is
 * prepared and to play, and whether it is released.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer {

    public DefaultLoadControl loadControl;
    public MediaItem mediaItem;
    public boolean prepared;
    public boolean playWhenReady;
    public boolean released;

    public static class Builder {

        private final SimpleExoPlayer player = new SimpleExoPlayer();

        public Builder(Context context) {
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            player.loadControl = loadControl;
            return this;
        }

        public SimpleExoPlayer build() {
            return player;
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void prepare() {
        prepared = true;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void release() {
        released = true;
    }
}
