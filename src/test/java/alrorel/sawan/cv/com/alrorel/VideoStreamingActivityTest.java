/*
 * Taps cell 1 in a real MainActivity, starts VideoStreamingActivity with the intent that tap
 * produced, and inspects the player attached to the view. It checks the tapped stream, the four
 * VideoPlayerConfig buffer durations, that the player is prepared and set to play, and that it is
 * released once the screen stops.
 */
package alrorel.sawan.cv.com.alrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamingActivityTest {

    @Test
    public void playsTheTappedChannelWithTheConfiguredBuffersUntilTheScreenIsLeft() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.tap(main.findViewById(R.id.gvGridView1), 1);
        // Using the intent that MainActivity actually started ties together the "urlName" key on
        // the sending and receiving sides.
        Intent intent = shadowOf(main).getNextStartedActivity();

        ActivityController<VideoStreamingActivity> controller =
                Robolectric.buildActivity(VideoStreamingActivity.class, intent).setup();
        // Reading the player back from the view also shows that onStart attached it.
        SimpleExoPlayer player = ((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();

        assertEquals("http://cdn1.live.irib.ir:1935/channel-live/smil:varzesh/playlist.m3u8", player.mediaItem.uri);
        assertEquals(VideoPlayerConfig.MIN_BUFFER_DURATION, player.loadControl.minBufferMs);
        assertEquals(VideoPlayerConfig.MAX_BUFFER_DURATION, player.loadControl.maxBufferMs);
        assertEquals(VideoPlayerConfig.MIN_PLAYBACK_START_BUFFER, player.loadControl.bufferForPlaybackMs);
        assertEquals(VideoPlayerConfig.MIN_PLAYBACK_RESUME_BUFFER, player.loadControl.bufferForPlaybackAfterRebufferMs);
        assertTrue(player.prepared);
        assertTrue(player.playWhenReady);

        // Stopping runs onStop, which releases the player.
        controller.pause().stop();
        assertTrue(player.released);
    }
}
