/*
 * Wraps one integer position in a public, mutable field.
 */
package com.yixia.ytb.playermodule.state;

public class PositionHolder {
    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
