/*
 * Registers the table adapters of the DbConstants database with DBFlow's holder. It reports that
 * database's class, name and version, all taken from DbConstants. Four adapters are generated
 * _Table classes; the PlayDurationDBModel table goes through PlayDurationAdapter.
 */
package com.yixia.ytb.datalayer.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel_Table;
import com.yixia.ytb.datalayer.entities.cache.IndexCategoryModel_Table;
import com.yixia.ytb.datalayer.entities.cache.SearchModel_Table;
import com.yixia.ytb.datalayer.entities.cache.StatisticsDeliverModel_Table;

/**
 * The definition DBFlow would generate for DbConstants (database "youDb", version 3): the datalayer tables,
 * PlayDurationDBModel (MediaInfo) among them.
 */
public final class DbConstants_Database extends DatabaseDefinition {
    /**
     * Every adapter is registered under this definition, so each table belongs to the database
     * that getDatabaseName names.
     */
    public DbConstants_Database(DatabaseHolder holder) {
        addModelAdapter(new CacheDataModel_Table(this), holder);
        addModelAdapter(new IndexCategoryModel_Table(this), holder);
        addModelAdapter(new SearchModel_Table(this), holder);
        addModelAdapter(new StatisticsDeliverModel_Table(this), holder);
        addModelAdapter(new PlayDurationAdapter(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return DbConstants.class;
    }

    @Override
    public final String getDatabaseName() {
        return DbConstants.DB_NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return DbConstants.DB_VERSION;
    }
}
