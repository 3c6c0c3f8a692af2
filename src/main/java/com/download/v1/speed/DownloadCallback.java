package com.download.v1.speed;

/**
 * Marks a worker that measures its speed.
 */
public interface DownloadCallback {
    SpeedCalculator getSpeedCalculator();
}
