package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 4.x's SQLOperator (com.github.Raizlabs.DBFlow, not served by Maven Central): a condition or
 * assignment that writes itself, with its bound values, into a query.
 */
public interface SQLOperator {
    void appendConditionToQuery(QueryBuilder queryBuilder);
}
