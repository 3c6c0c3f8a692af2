package com.mirovex.event;

import java.util.Collections;
import java.util.List;

/**
 * Watch-later state of one or more videos changed: the new state and the media ids it applies to.
 */
public class WatchLaterEvent {
    public final boolean state;
    public final List<String> ids;

    public WatchLaterEvent(boolean state, String mediaId) {
        this(state, Collections.singletonList(mediaId));
    }

    public WatchLaterEvent(boolean state, List<String> ids) {
        this.state = state;
        this.ids = ids;
    }
}
