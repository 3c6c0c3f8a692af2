package com.mirovex.event;

/**
 * Event posted when the index pager is to update (subscriber onIndexPagerUpdateEvent).
 */
public class AdLoader {
}
