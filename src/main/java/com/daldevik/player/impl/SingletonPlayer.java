/*
 * Provides one lazily created, process-wide LooperHandlerHolder through double-checked locking.
 */
package com.daldevik.player.impl;

/**
 * 单例化播放器
 */
class SingletonPlayer extends LooperHandlerHolder {

    /**
     * Being volatile lets the unlocked first check see only a fully constructed instance.
     */
    private static volatile SingletonPlayer sInstance;

    public static SingletonPlayer getInstance() {
        if (sInstance == null) {
            synchronized (SingletonPlayer.class) {
                if (sInstance == null) {
                    sInstance = new SingletonPlayer();
                }
            }
        }
        return sInstance;
    }

    private SingletonPlayer() {
        super();
    }

    @Override
    public void onRelease() {

    }

}
