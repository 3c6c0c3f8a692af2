package com.mirovex.event;

/**
 * The user data was synchronised.
 */
public class SyncEvent {
}
