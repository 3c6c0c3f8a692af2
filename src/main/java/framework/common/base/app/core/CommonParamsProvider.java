package framework.common.base.app.core;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.blur.ChannelUtil;
import app.device.AppContextHolder;
import app.device.DeviceInfo;
import video.yixia.tv.lab.net.NetworkUtils;

/**
 * The parameters that every statistics event carries: device and install ids, channel, app and
 * OS versions, device model, screen and network.
 */
public final class CommonParamsProvider {

    private CommonParamsProvider() {
    }

    /**
     * A new map on every call, so callers may add to it; empty without an app context.
     */
    public static Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return params;
        }
        params.put("udid", DeviceInfo.getDeviceId(context));
        params.put("installId", DeviceInfo.getInstallId(context));
        params.put("oaid", DeviceInfo.getOaid());
        params.put("channel", ChannelUtil.getChannel(context));
        params.put("versionCode", ChannelUtil.getVersionCode(context));
        params.put("platform", DeviceInfo.getPlatformName());
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("screen", DeviceInfo.getScreenSize());
        params.put("network", NetworkUtils.getNetworkState(context).name());
        params.put("time", System.currentTimeMillis());
        return params;
    }
}
