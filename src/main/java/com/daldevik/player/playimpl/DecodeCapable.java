/*
 * Lets a caller ask an object for its int decode type.
 */
package com.daldevik.player.playimpl;

/**
 * 可查询解码方案
 */
public interface DecodeCapable {

    int getDecodeType();
}
