/*
 * Writes the conditions in the order added, each after its separator; the first separator is never
 * written, and a clause() adds parentheses even when empty.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4.x's OperatorGroup (com.github.Raizlabs.DBFlow, not served by Maven Central): conditions
 * joined by AND / OR in the order added; a {@link #clause()} is written inside parentheses.
 */
public class OperatorGroup implements SQLOperator {

    private final boolean grouped;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    OperatorGroup(boolean grouped) {
        this.grouped = grouped;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (grouped) {
            queryBuilder.append("(");
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(queryBuilder);
        }
        if (grouped) {
            queryBuilder.append(")");
        }
    }
}
