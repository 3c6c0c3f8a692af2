package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 4.x's SQLite (com.github.Raizlabs.DBFlow, not served by Maven Central): where the query
 * builder starts, e.g. {@code SQLite.select().from(Model.class).where(...).queryList()}.
 */
public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** SELECT COUNT(*) (or COUNT of the given columns). */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
