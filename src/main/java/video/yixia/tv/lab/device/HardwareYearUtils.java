package video.yixia.tv.lab.device;

import android.content.Context;

/**
 * Estimates the year a device's hardware class appeared from its cores, CPU speed and RAM.
 */
public final class HardwareYearUtils {

    private HardwareYearUtils() {
    }

    /**
     * The oldest of the three per-part estimates, or -1 when nothing can be measured.
     */
    public static int getYear(Context context) {
        int year = Integer.MAX_VALUE;
        int cores = HardwareInfo.getCpuCoreCount();
        if (cores > 0) {
            year = Math.min(year, cores <= 1 ? 2008 : cores <= 2 ? 2011 : cores <= 4 ? 2012 : 2013);
        }
        int freqKhz = HardwareInfo.getCpuMaxFreq();
        if (freqKhz > 0) {
            int mhz = freqKhz / 1000;
            year = Math.min(year, mhz <= 600 ? 2008 : mhz <= 1000 ? 2010 : mhz <= 1500 ? 2011
                    : mhz <= 2000 ? 2013 : mhz <= 2500 ? 2014 : 2015);
        }
        long ramMb = context == null ? -1L : HardwareInfo.getTotalMemory(context) / 1024 / 1024;
        if (ramMb > 0) {
            year = Math.min(year, ramMb <= 512 ? 2010 : ramMb <= 1024 ? 2011 : ramMb <= 1536 ? 2012
                    : ramMb <= 2048 ? 2013 : ramMb <= 3072 ? 2014 : 2015);
        }
        return year == Integer.MAX_VALUE ? -1 : year;
    }
}
