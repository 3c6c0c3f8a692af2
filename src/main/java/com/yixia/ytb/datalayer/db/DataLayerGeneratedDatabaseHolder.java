package com.yixia.ytb.datalayer.db;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Holder of the data layer's database, to be passed to FlowConfig.Builder.addDatabaseHolder at
 * start-up.
 */
public final class DataLayerGeneratedDatabaseHolder extends DatabaseHolder {

    public DataLayerGeneratedDatabaseHolder() {
        new DbConstants_Database(this);
    }
}
