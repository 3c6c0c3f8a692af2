package com.yixia.log;

/**
 * The log library's constants interface, which the app's statistics constants (app.blur.StatisticsEvents) extend.
 */
public interface LogConstants {
}
