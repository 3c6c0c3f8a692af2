/*
 * Writes "UPDATE table SET " followed by the assignments joined by commas, and is never a count
 * query.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 4.x's Set (com.github.Raizlabs.DBFlow, not served by Maven Central): "UPDATE table SET a=?,...".
 */
public class Set<T> implements WhereBase<T> {

    private final Class<T> table;
    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator... assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public boolean isCountQuery() {
        return false;
    }

    @Override
    public void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("UPDATE ").append(FlowManager.getModelAdapter(table).getTableName()).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                queryBuilder.append(",");
            }
            assignments[i].appendConditionToQuery(queryBuilder);
        }
    }
}
