/*
 * Carries the media item whose playback finished; PlayFinishEvent extends it for the play
 * statistics.
 */
package com.mirovex.event;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * A video finished playing.
 */
public class PlayFinishedEvent {
    public final BbMediaItem finishedVideo;

    public PlayFinishedEvent(BbMediaItem finishedVideo) {
        this.finishedVideo = finishedVideo;
    }
}
