package com.hpplay.sdk.source.browse.api;

/**
 * Stand-in for the Lelink (Hpplay) casting SDK's LelinkServiceInfo: one cast device found on the
 * network, shown by its name.
 */
public class LelinkServiceInfo {

    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
