package com.yixia.ytb.playermodule.state;

/**
 * The EventBus event a list page hears when the play view changes its status (SubscribeFragment's
 * onPlayViewStatusChanged); it carries nothing that a handler reads.
 */
public final class PlayViewStatusEvent {
}
