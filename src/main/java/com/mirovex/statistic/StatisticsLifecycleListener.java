package com.mirovex.statistic;

/**
 * Told by ActivityLifecycle when the app goes to the background.
 */
public interface StatisticsLifecycleListener {
    default void exitAsBackground() {
    }
}
