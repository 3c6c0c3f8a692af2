package com.raizlabs.android.dbflow.config;

import com.yixia.log.db.DatabaseConfig_Database;

/**
 * The log module's database holder, which DBFlow's annotation processor would generate (module name "BoboLoger")
 * and DbFlowInitializer registers: the log database "bb_log".
 */
public final class BoboLogerGeneratedDatabaseHolder extends DatabaseHolder {
    public BoboLogerGeneratedDatabaseHolder() {
        new DatabaseConfig_Database(this);
    }
}
