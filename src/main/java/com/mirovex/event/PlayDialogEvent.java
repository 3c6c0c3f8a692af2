package com.mirovex.event;

/**
 * Asks the open play dialogs (settings, share, speed) to close.
 */
public class PlayDialogEvent {
    public final int type;

    public PlayDialogEvent(int type) {
        this.type = type;
    }
}
