/*
 * Immutable pair of an extra event code and its payload, made only through create.
 */
package com.daldevik.player.impl;

/**
 * 播放器附加事件数据
 */
public class ExtraData {

    private final int event;
    private final Object object;

    private ExtraData(int event, Object object) {
        this.event = event;
        this.object = object;
    }

    public static ExtraData create(int event, Object object) {
        return new ExtraData(event, object);
    }

    public int getEvent() {
        return event;
    }

    public Object getObject() {
        return object;
    }
}
