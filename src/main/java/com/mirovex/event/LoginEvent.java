package com.mirovex.event;

/**
 * The user logged in.
 */
public class LoginEvent {
}
