package com.mirovex.event;

/**
 * The subscription to a user changed: the new state and the user id.
 */
public class SubscribeEvent {
    public final boolean subscribed;
    public final String userId;
    /** Where the change was made (2: the player page), for the subscribers that tell sources apart. */
    public int from;

    public SubscribeEvent(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }
}
