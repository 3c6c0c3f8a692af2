package com.mirovex.event;

/**
 * Posted on the main thread by EventBusHelper.postAsyncEvent.
 */
public class MainThreadEvent extends CommonEvent {
}
