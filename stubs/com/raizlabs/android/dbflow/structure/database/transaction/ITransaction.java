package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for DBFlow 4.x's ITransaction (com.github.Raizlabs.DBFlow, not served by Maven Central): work that
 * DatabaseDefinition.executeTransaction runs inside one database transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
