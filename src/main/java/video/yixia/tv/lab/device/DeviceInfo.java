/*
 * Collects the CPU core count, the maximum CPU frequency and the RAM size, caching each value in
 * LabSp so that HardwareInfo is probed only while no positive value is stored. getDeviceInfo calls
 * the three cached getters and returns their values as strings under cpu_core, cpu_freq and ram.
 */
package video.yixia.tv.lab.device;

import android.content.Context;

import java.util.Map;

import video.yixia.tv.lab.cache.LabSp;
import video.yixia.tv.lab.system.CommonUtils;

/**
 * 获取设备信息：CPU,RAM
 */
public class DeviceInfo
{
    private static final String KEY_CPU_CORE = "device_cpu_core";
    private static final String KEY_CPU_MAX_FREQ = "device_cpu_max_freq";
    private static final String KEY_RAM = "device_ram";

    private int getCpuCoreCount(Context context)
    {
        int count = LabSp.getInstance(context).getInt(KEY_CPU_CORE, -1);
        // A stored value of zero or below counts as missing. If HardwareInfo itself gives zero or
        // less, that value is stored, and the probe runs again on every call; the other two
        // getters follow the same rule.
        if ( count <= 0 ) {
            count = HardwareInfo.getCpuCoreCount();
            LabSp.getInstance(context).putInt(KEY_CPU_CORE, count);
        }
        return count;
    }

    private int getCpuMaxFreq(Context context)
    {
        int result = LabSp.getInstance(context).getInt(KEY_CPU_MAX_FREQ, -1);
        if ( result <= 0 ) {
            result = HardwareInfo.getCpuMaxFreq();
            LabSp.getInstance(context).putInt(KEY_CPU_MAX_FREQ, result);
        }
        return result;
    }

    private long getRamMb(Context context)
    {
        long result = LabSp.getInstance(context).getLong(KEY_RAM, -1L);
        if ( result <= 0 ) {
            // Divides the total by 1024 twice using integer division, so 2147483648 becomes 2048
            // and any remainder is dropped.
            result = (HardwareInfo.getTotalMemory(context) / 1024 / 1024);
            LabSp.getInstance(context).putLong(KEY_RAM, result);
        }
        return result;
    }

    public Map<String, Object> getDeviceInfo(Context context){
        final int cpuMaxFreq = getCpuMaxFreq(context);
        final int cpu_core = getCpuCoreCount(context);
        final long ram = getRamMb(context);

        Map<String, Object> deviceInfo = CommonUtils.newMap();
        deviceInfo.put("cpu_core",String.valueOf(cpu_core));
        deviceInfo.put("cpu_freq",String.valueOf(cpuMaxFreq));
        deviceInfo.put("ram",String.valueOf(ram));
        return deviceInfo;
    }
}
