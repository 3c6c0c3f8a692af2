/*
 * Reads CPU facts from the /sys/devices/system/cpu tree and total RAM from ActivityManager.
 * getCpuMaxFreq walks core indexes 0 up to getCpuCoreCount, so it reads only cores numbered
 * contiguously from cpu0.
 */
package video.yixia.tv.lab.device;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

import video.yixia.tv.lab.file.FileUtils;

/**
 * CPU cores, CPU top frequency and RAM, read from the system.
 */
public final class HardwareInfo {

    private HardwareInfo() {
    }

    public static int getCpuCoreCount() {
        // The pattern matches cpu0, cpu1 and so on but not cpufreq or cpuidle; when the directory
        // can't be listed, the JVM's processor count is used instead.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(
                file -> file.getName().matches("cpu[0-9]+"));
        return cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
    }

    /**
     * The highest cpuinfo_max_freq over all cores in kHz, or -1 when none is readable.
     */
    public static int getCpuMaxFreq() {
        int max = -1;
        // The loop condition calls getCpuCoreCount on every pass, listing the directory again each
        // time.
        for (int i = 0; i < getCpuCoreCount(); i++) {
            String text = FileUtils.readString(new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"));
            if (text != null) {
                try {
                    max = Math.max(max, Integer.parseInt(text));
                } catch (NumberFormatException e) {
                    // ignore this core
                }
            }
        }
        return max;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return -1L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is in bytes.
        return info.totalMem;
    }
}
