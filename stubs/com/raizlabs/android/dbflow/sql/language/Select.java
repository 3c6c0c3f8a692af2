/*
 * Writes "SELECT " with the comma-joined columns, or "*" for none, inside COUNT(...) for a count,
 * then a space.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 4.x's Select (com.github.Raizlabs.DBFlow, not served by Maven Central): "SELECT columns" or
 * "SELECT COUNT(...)"; no columns means all.
 */
public class Select {

    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    void appendQuery(QueryBuilder queryBuilder) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        String list = columns.length() > 0 ? columns.toString() : "*";
        queryBuilder.append("SELECT ").append(count ? "COUNT(" + list + ")" : list).append(" ");
    }
}
