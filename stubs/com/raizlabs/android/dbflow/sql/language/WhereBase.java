package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 4.x's WhereBase (com.github.Raizlabs.DBFlow, not served by Maven Central): the part of a query
 * before its WHERE clause.
 */
public interface WhereBase<T> {
    Class<T> getTable();

    void appendQuery(QueryBuilder queryBuilder);

    /** True for SELECT COUNT, whose single value tells whether rows match. */
    boolean isCountQuery();
}
