/*
 * Counts consecutive calls that repeat the same position and reports a stall once, on the second
 * repeat. The next changed position clears the stall and reports recovery.
 */
package app.player.nativeimpl;

/**
 * 原生播放器卡顿检测逻辑
 * 
 * 通过检测播放位置是否连续不变来判断卡顿
 * 连续2次位置相同则判定为卡顿
 */
public class StallDetector {
    
    /** 卡顿状态监听器 */
    public interface StallListener {
        /** 卡顿状态变化回调 */
        void onStallChanged(boolean isStall);
    }
    
    private int lastPosition = 0;
    private int sameCount = 0;
    private boolean stalled = false;
    private StallListener listener;
    
    /**
     * 更新播放位置，检测是否卡顿
     * 
     * @param position 当前播放位置（毫秒）
     * @return true表示播放位置未变化
     */
    public boolean updatePosition(int position) {
        if (lastPosition == position) {
            // 进度没变，累计次数
            sameCount++;
            // Because the test is == 2, feeding 3000 three times fires once, on the third call;
            // further repeats stay silent.
            if (sameCount == 2) {
                stalled = true;
                if (listener != null) {
                    listener.onStallChanged(true);
                }
            }
            return true;
        }
        
        // 进度变了，重置计数
        sameCount = 0;
        lastPosition = position;
        
        // 取消卡顿状态
        if (stalled) {
            stalled = false;
            if (listener != null) {
                listener.onStallChanged(false);
            }
        }
        
        return false;
    }
    
    /**
     * 重置状态
     */
    public void reset() {
        // Does not notify the listener, even when a stall was active, and keeps the listener.
        lastPosition = 0;
        sameCount = 0;
        stalled = false;
    }
    
    /**
     * 设置卡顿状态监听器
     */
    public void setListener(StallListener listener) {
        this.listener = listener;
    }
}
