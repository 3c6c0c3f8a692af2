/*
 * Measures download speed in bytes per second from the change in size between consecutive calls,
 * using the monotonic elapsed-time clock.
 */
package com.download.v1.speed;

import android.os.SystemClock;

/**
 * Speed over the interval since the previous call.
 */
public class DefaultSpeedCalculator implements SpeedCalculator {
    private long lastSize = -1;
    private long lastTime;
    private long speed;

    @Override
    public synchronized void clear() {
        // lastTime is left as it is, because a negative lastSize already makes the next call only
        // record a baseline.
        lastSize = -1;
        speed = 0;
    }

    @Override
    public synchronized long calculate(long currentSize) {
        long now = SystemClock.elapsedRealtime();
        // The first call after clear only stores a baseline and returns 0. If two calls fall in
        // the same millisecond, the division is skipped and the previous speed is returned. For
        // example, 1,000,000 more bytes over 500 ms gives 2,000,000 bytes per second.
        if (lastSize >= 0 && now > lastTime) {
            speed = (currentSize - lastSize) * 1000 / (now - lastTime);
        }
        lastSize = currentSize;
        lastTime = now;
        return speed;
    }
}
