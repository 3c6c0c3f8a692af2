package com.mirovex.event;

/**
 * A topic changed.
 */
public class TopicEvent {
}
