package app.player.extras;

/**
 * 正在播放的位置（毫秒，-1 表示没有在播放）
 */
public class PlayProgressTracker {

    public static final PlayProgressTracker instance = new PlayProgressTracker();

    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
