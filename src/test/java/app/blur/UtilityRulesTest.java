/*
 * Checks small helpers in two packages: ChannelUtil's channel resolution from preferences,
 * DownloadUtil's retry delays and percentage, and SafeHandler's de-duplicated delayed messages.
 * ChannelUtil keeps a static cache that outlives a single call, so each resolution is preceded by
 * clearing it through reflection; otherwise the second resolveChannel would return the first
 * result without reading preferences again.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    /**
     * Sets the static channelCache field to null by reflection so the next resolveChannel reads
     * SharedPreferences again; the field name must match ChannelUtil's declaration, or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static void clearChannelCache() throws Exception {
        Field field = ChannelUtil.class.getDeclaredField("channelCache");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void channelComesFromPrefsFirstAndFallsBackToTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the channel together with the current version code under "acoschv", so the stored
        // channel is treated as belonging to this build and is returned before the fallback.
        sp.edit().putString(ChannelUtil.CHANNEL_KEY, "huawei_market")
                .putInt("acoschv", ChannelUtil.getVersionCode(context)).commit();
        clearChannelCache();
        assertEquals("huawei_market", ChannelUtil.resolveChannel(context, "fallback"));

        // an invalid stored channel is dropped; with no APK channel the default is used
        sp.edit().putString(ChannelUtil.CHANNEL_KEY, "bad channel!").commit();
        clearChannelCache();
        assertEquals("fallback", ChannelUtil.resolveChannel(context, "fallback"));
        assertFalse(sp.contains(ChannelUtil.CHANNEL_KEY));
    }

    @Test
    public void retryDelaysGrowPerRetryWrapAfterSixAndStopAtTheLimit() {
        // Random whose nextInt always returns 0, which pins the random part of each delay to its
        // lowest value so the asserted delays are exact.
        Random lowest = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // With the random part at 0, retry 0 waits 10 s and retry 5 waits 35 s; retry 6 is back at
        // 10 s, so the sequence repeats after six retries.
        assertEquals(10_000, DownloadUtil.getRetryDelay(lowest, 0));
        assertEquals(35_000, DownloadUtil.getRetryDelay(lowest, 5));
        assertEquals(10_000, DownloadUtil.getRetryDelay(lowest, 6));
        // With a limit of 3, retry 1 still gets a delay (15 s), while retry 3 has reached the
        // limit and returns -1 instead of a delay.
        assertEquals(15_000, DownloadUtil.getRetryDelayWithLimit(lowest, 1, 3));
        assertEquals(-1, DownloadUtil.getRetryDelayWithLimit(lowest, 3, 3));
        // 1 of 2 gives 50; a total of 0 gives 0 instead of failing on a division by zero.
        assertEquals(50, DownloadUtil.getPercent(1, 2));
        assertEquals(0, DownloadUtil.getPercent(5, 0));
    }

    @Test
    public void safeHandlerKeepsTheDelayAndDropsADuplicate() {
        List<Integer> seen = new ArrayList<>();
        Handler.Callback target = msg -> {
            seen.add(msg.arg1);
            return true;
        };
        SafeHandler handler = new SafeHandler(target);
        // Queues what=7 with arg1=1 due in 1000 ms; the second post with the same what=7 is
        // dropped while the first is still pending, even though it asks for no delay.
        handler.postUnique(7, 1, 2, null, 1000L);
        handler.postUnique(7, 9, 9, null, 0L);
        // Runs only what is due at the current time, so nothing has arrived yet; this shows the
        // first message kept its 1000 ms delay.
        ShadowLooper.idleMainLooper();
        assertTrue(seen.isEmpty());
        // Moving the clock 1000 ms forward delivers exactly one message, and its arg1 of 1 shows
        // it is the first post, not the duplicate.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, seen.size());
        assertEquals(1, (int) seen.get(0));
        // A null target is reported as not alive.
        assertFalse(SafeHandler.isAlive(null));
    }
}
