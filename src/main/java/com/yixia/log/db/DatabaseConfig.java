/*
 * Names the log database and its schema version; CacheByDBFlow looks the database up by this
 * class.
 */
package com.yixia.log.db;

public class DatabaseConfig {
    static final String DB_NAME = "bb_log";
    static final int DB_VERSION = 1;

}
