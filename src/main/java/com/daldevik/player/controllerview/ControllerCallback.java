package com.daldevik.player.controllerview;

/**
 * The player controls' receiver of events from the dialogs they open (37: the video was saved to
 * the album).
 */
public interface ControllerCallback {
    void handleEvent(int event);
}
