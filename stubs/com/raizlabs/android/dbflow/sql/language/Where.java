package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4.x's Where (com.github.Raizlabs.DBFlow, not served by Maven Central): the WHERE, ORDER BY and
 * LIMIT of a query, and running it on the table's database (all values bound as parameters).
 */
public class Where<T> {

    private final WhereBase<T> whereBase;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(WhereBase<T> whereBase, SQLOperator... conditions) {
        this.whereBase = whereBase;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    /**
     * Condition values and the limit are bound as "?" parameters in this stub, while DBFlow writes
     * them into the SQL text.
     */
    public QueryBuilder build() {
        QueryBuilder queryBuilder = new QueryBuilder();
        whereBase.appendQuery(queryBuilder);
        if (!conditions.isEmpty()) {
            queryBuilder.append(" WHERE ");
            conditions.appendConditionToQuery(queryBuilder);
        }
        if (!orderBy.isEmpty()) {
            queryBuilder.append(" ORDER BY ").append(android.text.TextUtils.join(",", orderBy));
        }
        if (limit >= 0) {
            queryBuilder.append(" LIMIT ").appendArg(limit);
        }
        return queryBuilder;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(whereBase.getTable());
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        return wrapper.rawQuery(queryBuilder.getQuery(), queryBuilder.getArgs());
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = adapter();
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(adapter.getWritableDatabase())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first matching row, or null. */
    public T querySingle() {
        ModelAdapter<T> adapter = adapter();
        try (FlowCursor cursor = query(adapter.getWritableDatabase())) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    public boolean hasData() {
        return hasData(adapter().getWritableDatabase());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !whereBase.isCountQuery() || cursor.getLong(0) > 0;
        }
    }

    /** Runs an UPDATE or DELETE. */
    public void execute() {
        QueryBuilder queryBuilder = build();
        adapter().getWritableDatabase().execSQL(queryBuilder.getQuery(), queryBuilder.getArgs());
    }
}
