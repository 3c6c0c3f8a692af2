package com.mirovex.event;

/**
 * The user unlocked the device.
 */
public class UserPresentEvent {
}
