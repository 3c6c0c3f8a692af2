package com.yixia.ytb.browser.bridge;

import com.mirovex.statistic.StatisticReporter;

import java.util.Map;

import app.base.module.statistics.core.StatisticsRegistry;

/**
 * Statistics bridge: the modules' events reported through StatisticsRegistry go to the app's
 * StatisticReporter.
 */
class StatisticBridge implements StatisticsRegistry.Reporter {

    @Override
    public void onEvent(String eventId, Map<String, ?> params) {
        StatisticReporter.onEvent(eventId, params);
    }
}
