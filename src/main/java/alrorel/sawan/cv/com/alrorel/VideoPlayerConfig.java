package alrorel.sawan.cv.com.alrorel;

/**
 * MIN_BUFFER_DURATION has to stay at or below MAX_BUFFER_DURATION, here 25000 against 30000.
 */
public class VideoPlayerConfig {

    //Buffer duration for the video player
    public static final int MIN_BUFFER_DURATION = 25000;
    public static final int MAX_BUFFER_DURATION = 30000;
    //Playback buffer for the video player
    public static final int MIN_PLAYBACK_START_BUFFER = 10000;
    public static final int MIN_PLAYBACK_RESUME_BUFFER = 10000;


}
