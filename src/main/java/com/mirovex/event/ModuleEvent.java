package com.mirovex.event;

import android.os.Bundle;

/**
 * An event one module sends to the others: its type, a state and optional extras.
 */
public class ModuleEvent {
    public final int type;
    public final int state;
    private Bundle extras;

    public ModuleEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
