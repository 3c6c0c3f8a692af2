/*
 * Name and schema version of the app's local database.
 */
package com.yixia.ytb.datalayer.db;

public class DbConstants {
    public static final String DB_NAME = "youDb";
    public static final int DB_VERSION = 3;
}
