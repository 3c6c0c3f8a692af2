package com.mirovex.event;

/**
 * The login state changed: status 0 logged in, 3 logged out.
 */
public class UserLoginEvent {
    private final int status;

    public UserLoginEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getLoginCode() {
        return status;
    }
}
