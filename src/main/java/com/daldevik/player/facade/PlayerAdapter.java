package com.daldevik.player.facade;

/**
 * 播放器适配器（门面可提供；原生播放器不提供）
 */
public interface PlayerAdapter {
}
