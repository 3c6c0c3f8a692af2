package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 4.x's Operator (com.github.Raizlabs.DBFlow, not served by Maven Central): "column op value",
 * the value bound as a parameter (or an expression in parentheses). Comparing with null gives IS NULL / IS NOT NULL.
 */
public class Operator<T> implements IConditional {

    private final String columnName;
    private final String operation;
    private final Object value;

    public Operator(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName);
        if (value == null && "=".equals(operation)) {
            queryBuilder.append(" IS NULL");
        } else if (value == null && "!=".equals(operation)) {
            queryBuilder.append(" IS NOT NULL");
        } else if (value instanceof IConditional) {
            queryBuilder.append(operation).append("(");
            ((IConditional) value).appendConditionToQuery(queryBuilder);
            queryBuilder.append(")");
        } else {
            queryBuilder.append(operation).appendArg(value);
        }
    }
}
