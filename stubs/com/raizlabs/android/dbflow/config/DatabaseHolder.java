package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DBFlow 4.x's DatabaseHolder (com.github.Raizlabs.DBFlow, not served by Maven Central). A generated
 * holder subclass creates its DatabaseDefinitions in its constructor; each definition registers its tables here.
 */
public abstract class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseByTable = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseByClass = new HashMap<>();
    private final List<DatabaseDefinition> databaseDefinitions = new ArrayList<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseByTable.put(table, databaseDefinition);
        if (databaseByClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition) == null) {
            databaseDefinitions.add(databaseDefinition);
        }
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseByTable.get(table);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseByClass.get(databaseClass);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseDefinitions;
    }
}
