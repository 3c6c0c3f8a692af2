package com.mirovex.ad;

/**
 * The DBFlow database that holds the ad tables (AdEntity).
 */
public class AdDatabase {
    public static final String NAME = "AdDatabase";
    public static final int VERSION = 1;
}
