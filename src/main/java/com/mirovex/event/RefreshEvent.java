package com.mirovex.event;

/**
 * Asks the home tab list to refresh.
 */
public class RefreshEvent {
}
