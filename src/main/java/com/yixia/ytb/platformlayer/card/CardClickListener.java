/*
 * Throttles card clicks and dispatches them by event type. onCardClick drops a click that carries
 * no event if it comes within 200 ms of the last accepted one. Clicks that carry an event are
 * routed to one of three empty hooks, which subclasses can override. lastClickTime is the only
 * state, and it carries over between calls on the same instance.
 */
package com.yixia.ytb.platformlayer.card;

import androidx.fragment.app.Fragment;

import com.pelteno.card.OnCardClickListener;

import video.yixia.tv.lab.logger.LogUtils;

public class CardClickListener implements OnCardClickListener<CardDataItemForMain, CardEvent> {
    /**
     * Not assigned or read anywhere in this class.
     */
    protected Fragment fragment;
    /**
     * Epoch millis of the last accepted event-less click; it starts at 0, so the first such click
     * passes.
     */
    private long lastClickTime;

    @Override
    public void onCardClick(CardDataItemForMain cardDataItem, CardEvent cardEvent) {
        // A click with an event is never throttled and leaves lastClickTime unchanged; debug
        // builds only log it.
        if (cardEvent != null) {
            if (LogUtils.isDebug()) {
                LogUtils.info("cardEvent", "allow fast trigger");
            }
        } else {
            // ignore clicks repeated within 200 ms
            if (System.currentTimeMillis() >= lastClickTime
                    && System.currentTimeMillis() - lastClickTime < 200) {
                if (LogUtils.isDebug()) {
                    LogUtils.info("cardEvent", "ignore, because click too fast");
                }
                return;
            }
            // Example: with the last accept at 1000, a click at 1150 is dropped (150 < 200) and
            // the stored time stays 1000; a click at 1250 passes and stores 1250. If the clock has
            // gone backwards (now < lastClickTime), the click is accepted.
            lastClickTime = System.currentTimeMillis();
        }
        // a null event (the throttled path) names no event type, so no hook runs for it
        CardEventType eventType = cardEvent == null ? null : cardEvent.getEventType();
        // Enum constants compare safely by reference; any other event type runs no hook.
        if (CardEventType.SquarePlay == eventType) {
            onSquarePlayClick(cardDataItem, cardEvent);
        } else if (CardEventType.Play == eventType) {
            onPlayClick(cardDataItem, cardEvent);
        } else if (CardEventType.CLICK_FOLLOW_USER == eventType) {
            onFollowUserClick(cardDataItem, cardEvent);
        }

    }

    /**
     * Empty by default, like the other two hooks, so a type with no override is a no-op.
     */
    protected void onSquarePlayClick(CardDataItemForMain cardDataItem, CardEvent cardEvent) {

    }

    protected void onPlayClick(CardDataItemForMain cardDataItem, CardEvent cardEvent) {

    }

    protected void onFollowUserClick(CardDataItemForMain cardDataItem, CardEvent cardEvent) {

    }

    @Override
    public void onDestroy() {

    }
}
