/*
 * Each condition method puts the backtick-quoted column, the operator text and the value into an
 * Operator, which writes them into the query.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Stand-in for DBFlow 4.x's Property (com.github.Raizlabs.DBFlow, not served by Maven Central): a typed column of a
 * model's table that builds conditions and expressions on itself.
 */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private Operator<T> operator(String operation, Object value) {
        return new Operator<>(getQuery(), operation, value);
    }

    public Operator<T> eq(T value) {
        return operator("=", value);
    }

    public Operator<T> eq(IConditional conditional) {
        return operator("=", conditional);
    }

    public Operator<T> notEq(T value) {
        return operator("!=", value);
    }

    public Operator<T> lessThan(T value) {
        return operator("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return operator("<=", value);
    }

    /** The expression "column + value". */
    public Operator<T> plus(T value) {
        return operator("+", value);
    }
}
