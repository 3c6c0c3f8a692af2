/*
 * Writes "FROM table" after the Select's text, or after "DELETE " when there is no Select.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow 4.x's From (com.github.Raizlabs.DBFlow, not served by Maven Central): "SELECT ... FROM table"
 * or, without a Select, "DELETE FROM table".
 */
public class From<T> implements WhereBase<T> {

    private final Select select;
    private final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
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
        return select != null && select.isCount();
    }

    @Override
    public void appendQuery(QueryBuilder queryBuilder) {
        if (select != null) {
            select.appendQuery(queryBuilder);
        } else {
            queryBuilder.append("DELETE ");
        }
        queryBuilder.append("FROM ").append(FlowManager.getModelAdapter(table).getTableName());
    }
}
