package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4.x's Delete (com.github.Raizlabs.DBFlow, not served by Maven Central): "DELETE FROM table".
 */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(null, table);
    }
}
