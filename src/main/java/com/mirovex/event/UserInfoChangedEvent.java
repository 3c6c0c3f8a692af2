package com.mirovex.event;

/**
 * The user profile was edited: an update of the user info, so the UserInfoUpdateEvent handlers
 * (the user page, the subscribe tab) show it.
 */
public class UserInfoChangedEvent extends UserInfoUpdateEvent {
}
