/*
 * Describes one DBFlow database to its holder: the constructor registers a LogRecordAdapter with
 * the holder, and the name and version come from DatabaseConfig's constants.
 */
package com.yixia.log.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The definition DBFlow would generate for DatabaseConfig (database "bb_log", version 1): its one table, LoggerModel.
 */
public final class DatabaseConfig_Database extends DatabaseDefinition {
    public DatabaseConfig_Database(DatabaseHolder holder) {
        // The adapter is given this definition and registered with the given holder.
        addModelAdapter(new LogRecordAdapter(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return DatabaseConfig.class;
    }

    @Override
    public final String getDatabaseName() {
        return DatabaseConfig.DB_NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return DatabaseConfig.DB_VERSION;
    }
}
