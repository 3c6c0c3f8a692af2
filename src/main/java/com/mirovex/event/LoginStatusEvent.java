package com.mirovex.event;

/**
 * The login state change as the user home page receives it.
 */
public class LoginStatusEvent extends UserLoginEvent {
    public LoginStatusEvent(int status) {
        super(status);
    }
}
