/*
 * Stand-in for ExoPlayer 2's DefaultLoadControl, which is not served here. It only keeps the
 * four buffer durations it is built with; nothing is buffered.
 */
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public int minBufferMs;
    public int maxBufferMs;
    public int bufferForPlaybackMs;
    public int bufferForPlaybackAfterRebufferMs;

    public static class Builder {

        private final DefaultLoadControl loadControl = new DefaultLoadControl();

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            loadControl.minBufferMs = minBufferMs;
            loadControl.maxBufferMs = maxBufferMs;
            loadControl.bufferForPlaybackMs = bufferForPlaybackMs;
            loadControl.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public DefaultLoadControl build() {
            return loadControl;
        }
    }
}
