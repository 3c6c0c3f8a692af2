package com.mirovex.event;

/**
 * Base of the events posted through EventBusHelper.
 */
public class CommonEvent {
}
