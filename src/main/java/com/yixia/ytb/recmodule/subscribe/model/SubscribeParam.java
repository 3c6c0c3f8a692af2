/*
 * Mutable holder pairing a name with an enabled flag, where enabled starts true.
 */
package com.yixia.ytb.recmodule.subscribe.model;

public class SubscribeParam {
    public String name;
    /**
     * Defaults to true, so the no-argument constructor yields an enabled parameter with a null
     * name.
     */
    public boolean enabled = true;

    public SubscribeParam() {
    }

    public SubscribeParam(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
