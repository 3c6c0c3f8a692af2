package com.download.v1.speed;

/**
 * Download speed from the bytes done so far.
 */
public interface SpeedCalculator {
    void clear();

    /** @return bytes per second */
    long calculate(long currentSize);
}
