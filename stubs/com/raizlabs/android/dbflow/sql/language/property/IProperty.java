package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow 4.x's IProperty (com.github.Raizlabs.DBFlow, not served by Maven Central): a column of a
 * table, written into queries under its quoted name.
 */
public interface IProperty {
    Class<?> getTable();

    /** The backtick-quoted column name. */
    String getQuery();
}
