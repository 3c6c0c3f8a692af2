package com.mirovex.event;

/**
 * The up-count of a user changed.
 */
public class UpZmEvent {
}
