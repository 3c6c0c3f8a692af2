/*
 * Builds a request id by joining the seed, TimeUtils.now(), System.nanoTime() and a random double
 * with ':' and hashing the result with StringUtils.md5. The Random is created on first use, seeded
 * with TimeUtils.now().
 */
package app.net.util;

import androidx.annotation.NonNull;

import java.util.Random;

import video.yixia.tv.lab.utils.StringUtils;

public final class RequestIdGenerator {

    private static Random random;

    private static double nextRandom() {
        if (random == null) {
            random = new Random(TimeUtils.now());
        }
        return random.nextDouble();
    }

    public static String generateId(@NonNull String seed) {
        StringBuilder builder = new StringBuilder();
        builder.append(seed);
        builder.append(":");
        builder.append(TimeUtils.now());
        builder.append(":");
        builder.append(System.nanoTime());
        builder.append(":");
        builder.append(nextRandom());
        return StringUtils.md5(builder.toString());
    }
}
