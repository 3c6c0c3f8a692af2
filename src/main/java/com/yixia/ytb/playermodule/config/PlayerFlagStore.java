package com.yixia.ytb.playermodule.config;

/**
 * Process-wide player flag, shared by every PlaybackState (written by applyPlayerFlag, read by
 * isPlayerFlag).
 */
public final class PlayerFlagStore {

    private static boolean flag;

    public static final Companion Companion = new Companion();

    private PlayerFlagStore() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean getFlag() {
            return flag;
        }

        public final void setFlag(boolean value) {
            flag = value;
        }
    }
}
