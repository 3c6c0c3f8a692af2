package com.mirovex.event;

/**
 * The user profile was edited.
 */
public class UserInfoChangedEvent {
}
