package app.base.module.statistics.core;

import java.util.Map;

/**
 * Where the modules' statistic events go: the app shell registers its reporter at start
 * (BridgeManager's StatisticBridge).
 */
public final class StatisticsRegistry {

    /**
     * Receives the events the modules report.
     */
    public interface Reporter {
        void onEvent(String eventId, Map<String, ?> params);
    }

    private static volatile Reporter reporter;

    private StatisticsRegistry() {
    }

    public static void register(Reporter statisticReporter) {
        reporter = statisticReporter;
    }
}
