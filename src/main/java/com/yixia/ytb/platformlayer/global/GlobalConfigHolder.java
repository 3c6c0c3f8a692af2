package com.yixia.ytb.platformlayer.global;

import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;

/**
 * Holds the global config the server sent last; null until one has been set.
 */
public final class GlobalConfigHolder {

    public static final GlobalConfigHolder INSTANCE = new GlobalConfigHolder();

    private volatile ConfigDataWrapper configData;

    private GlobalConfigHolder() {
    }

    public ConfigDataWrapper getConfigData() {
        return configData;
    }

    public void setConfigData(ConfigDataWrapper configData) {
        this.configData = configData;
    }
}
