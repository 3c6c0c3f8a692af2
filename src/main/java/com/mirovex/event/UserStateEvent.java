package com.mirovex.event;

/**
 * The login state change the user module posts, with where the login was asked from; subscribers of
 * LoginStatusEvent and UserLoginEvent receive it.
 */
public class UserStateEvent extends LoginStatusEvent {
    public final int loginRefer;

    public UserStateEvent(int status, int loginRefer) {
        super(status);
        this.loginRefer = loginRefer;
    }
}
