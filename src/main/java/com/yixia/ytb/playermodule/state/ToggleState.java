/*
 * Holds one boolean flag that is set at construction and can be changed through its setter.
 */
package com.yixia.ytb.playermodule.state;

public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
