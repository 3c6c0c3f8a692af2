package com.mirovex.event;

/**
 * The youth mode was switched on or off.
 */
public class YoungerModeChangedEvent {
    public final boolean on;

    public YoungerModeChangedEvent(boolean on) {
        this.on = on;
    }
}
