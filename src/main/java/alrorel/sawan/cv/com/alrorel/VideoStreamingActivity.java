/*
 * Plays the stream URL carried by the starting intent's "urlName" extra. onCreate only finds the
 * player view. onStart builds a new player with the VideoPlayerConfig buffers, attaches it to the
 * view, sets the media item, prepares it and starts it. onStop releases the player, so each return
 * to the screen gets a fresh one.
 */
package alrorel.sawan.cv.com.alrorel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the HLS stream whose URL MainActivity passes under "urlName", with the buffers of
 * VideoPlayerConfig. The player lives while the screen is shown.
 */
public class VideoStreamingActivity extends AppCompatActivity {

    private PlayerView playerView;
    /**
     * Replaced on every onStart and released on every onStop, so it is usable only between the
     * two.
     */
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_streaming);
        playerView = findViewById(R.id.player_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The arguments are, in order: the minimum buffer, the maximum buffer, the buffer needed
        // to start playback and the buffer needed to resume after a stall.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(VideoPlayerConfig.MIN_BUFFER_DURATION,
                        VideoPlayerConfig.MAX_BUFFER_DURATION,
                        VideoPlayerConfig.MIN_PLAYBACK_START_BUFFER,
                        VideoPlayerConfig.MIN_PLAYBACK_RESUME_BUFFER)
                .build();
        player = new SimpleExoPlayer.Builder(this).setLoadControl(loadControl).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("urlName")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        player.release();
        super.onStop();
    }
}
