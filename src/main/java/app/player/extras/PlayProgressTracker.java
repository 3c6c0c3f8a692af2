/*
 * One shared instance holds the current video id, its position in milliseconds, and its position
 * and duration in seconds. Callers set each value and read it back unchanged. Nothing converts
 * between the millisecond and second fields, so each must be set on its own.
 */
package app.player.extras;

/**
 * 正在播放的位置（毫秒，-1 表示没有在播放）
 */
public class PlayProgressTracker {

    public static final PlayProgressTracker instance = new PlayProgressTracker();

    private String videoId;
    /**
     * Stays -1 until setPosition is called, which marks that nothing is playing.
     */
    private int position = -1;
    private int positionSeconds;
    private int durationSeconds;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionSeconds(int seconds) {
        this.positionSeconds = seconds;
    }

    public int getPositionSeconds() {
        return positionSeconds;
    }

    public void setDurationSeconds(int seconds) {
        this.durationSeconds = seconds;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getPosition() {
        return position;
    }
}
