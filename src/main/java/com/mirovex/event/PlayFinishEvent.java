package com.mirovex.event;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * The name the play statistics post a finished play under; subscribers of PlayFinishedEvent receive it.
 */
public class PlayFinishEvent extends PlayFinishedEvent {
    public PlayFinishEvent(BbMediaItem finishedVideo) {
        super(finishedVideo);
    }
}
