package com.mirovex.event;

/**
 * The user info was reloaded.
 */
public class UserInfoUpdateEvent {
}
