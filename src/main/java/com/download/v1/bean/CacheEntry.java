package com.download.v1.bean;

/**
 * The JSON cached for one task id in download_cache.
 */
public class CacheEntry {
    public String videoInfo;
    public String recommendInfo;
    public String commentInfo;
}
