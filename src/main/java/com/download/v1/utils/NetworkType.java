package com.download.v1.utils;

/**
 * The kind of the active network.
 */
public enum NetworkType {
    OFF, WIFI, MOBILE, OTHER
}
