/*
 * One shared instance holds the last values passed to the update methods, both in milliseconds and
 * 0 until first set; the getters return what was last written, and nothing resets them between
 * videos.
 */
package app.play.extras.reward;

/**
 * 最近一次播放的时长记录（毫秒）：视频总长与看到的位置，供奖励与行为上报读取
 */
public class RewardAdRequest {

    public static final RewardAdRequest INSTANCE = new RewardAdRequest();

    private int duration;
    private int endDuration;

    public void updateDuration(int duration) {
        this.duration = duration;
    }

    public void updateEndDuration(int endDuration) {
        this.endDuration = endDuration;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndDuration() {
        return endDuration;
    }
}
