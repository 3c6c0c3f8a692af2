package com.mirovex.event;

/**
 * A generic message: a status code and the message type.
 */
public class EventMessage {
    public final int code;
    public final int type;

    public EventMessage(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
