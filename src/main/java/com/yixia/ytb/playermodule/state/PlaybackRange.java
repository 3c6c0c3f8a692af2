/*
 * Holds start and end integers fixed at construction, plus a play request that is attached
 * afterwards.
 */
package com.yixia.ytb.playermodule.state;

import com.daldevik.player.bean.PlayRequest;

public class PlaybackRange {

    /**
     * Equals 256, that is one shifted left eight places.
     */
    public static final int capacity = 1 << 8;

    private PlayRequest mediaInfo;
    private int start, end;

    /**
     * Stores both bounds as given, including a start greater than end.
     */
    public PlaybackRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setMediaInfo(PlayRequest mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
