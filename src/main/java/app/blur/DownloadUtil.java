/*
 * Static helpers for retrying downloads and checking the cache. The retry delay grows with the
 * attempt number and adds random jitter, and one variant caps the number of attempts. Other
 * helpers bound the cache size and compute a percentage.
 */
package app.blur;

import android.content.Context;
import android.os.Build;

import java.util.Random;

import video.yixia.tv.lab.cache.CacheUtils;
import video.yixia.tv.lab.logger.LogUtils;

public class DownloadUtil extends CacheUtils{
	private static final int MAX_RETRY_COUNT = 6;
	
	public static int getRetryDelay(Random random, int retryTimes) {
		retryTimes = retryTimes % MAX_RETRY_COUNT;
		LogUtils.log(TAG, "retryTimes = " + retryTimes);

		final int delayConfig = random.nextInt(6) + 5; // [5, 10]
		
		// Example: retryTimes 7 wraps to 1, giving (10 + 5..10) * 1000 = 15000..20000.
		return ((retryTimes + 1) * 5 + delayConfig) * 1000;
	}
	
	public static int getRetryDelayWithLimit(Random random, int retryTimes, int maxRetry) {
		// A return of -1 signals that no further retry is allowed.
		if(retryTimes >= maxRetry) {
			return -1;
		}
		
		retryTimes = retryTimes % MAX_RETRY_COUNT;
		LogUtils.log(TAG, "retryTimes = " + retryTimes);

		final int delayConfig = random.nextInt(6) + 5;
		
		return ((retryTimes + 1) * 5 + delayConfig) * 1000;
	}

	private static final String TAG = "DownloadUtil";

	private static long MAX_CACHE_SIZE = 50 * 1024 * 1024L;

	public static boolean isSdkVersionSupported(){
		return (Build.VERSION.SDK_INT >= 9);
	}

	public static boolean isCacheSizeValid(Context context) {
		long cacheSize = CacheUtils.getCacheSize(context);
		return (cacheSize > 0L && cacheSize <= MAX_CACHE_SIZE);
	}

	public static int getPercent(long position, long total) {
		if (total <= 0) {
			return 0;
		} else {
			// The result is truncated, so 1 of 3 gives 33, and a position above total yields more
			// than 100.
			return (int) ((position / (double) total) * 100);
		}
	}

}
