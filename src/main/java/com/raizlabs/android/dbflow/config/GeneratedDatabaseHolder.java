package com.raizlabs.android.dbflow.config;

import com.yixia.ytb.datalayer.db.DbConstants_Database;

/**
 * The app's default database holder, which DBFlow's annotation processor would generate and FlowManager.init loads
 * by this name: the datalayer database "youDb".
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new DbConstants_Database(this);
    }
}
