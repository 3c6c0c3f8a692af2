/*
 * Posts events on the default EventBus: postEvent sends the given event directly, while
 * postAsyncEvent hands MainHandler's runOnMainThread a task that posts a new MainThreadEvent.
 */
package com.leon.user.utils;

import com.mirovex.event.CommonEvent;
import com.mirovex.event.MainThreadEvent;
import org.greenrobot.eventbus.EventBus;
import video.yixia.tv.lab.thread.MainHandler;

/**
 * EventBus抽取
 */
public final class EventBusHelper {

    public static void postEvent(CommonEvent event) {
       EventBus.getDefault().post(event);
    }

    public static void postAsyncEvent() {
        MainHandler.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MainThreadEvent());
            }
        });
    }
}
