package com.mirovex.event;

import java.util.Collections;
import java.util.List;

/**
 * Favourite state of one or more videos changed: the new state and the media ids it applies to.
 */
public class FavoriteEvent {
    public final boolean state;
    public final List<String> ids;
    /** Where the change was made (2: the player page), for the subscribers that tell sources apart. */
    public int from;

    public FavoriteEvent(boolean state, String mediaId) {
        this(state, Collections.singletonList(mediaId));
    }

    public FavoriteEvent(boolean state, List<String> ids) {
        this.state = state;
        this.ids = ids;
    }
}
