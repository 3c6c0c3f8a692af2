package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4.x's Update (com.github.Raizlabs.DBFlow, not served by Maven Central): "UPDATE table".
 */
public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
