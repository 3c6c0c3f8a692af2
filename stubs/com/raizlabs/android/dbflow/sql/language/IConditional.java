package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 4.x's IConditional (com.github.Raizlabs.DBFlow, not served by Maven Central): an expression
 * that can stand as the value of a condition, e.g. {@code retry.eq(retry.plus(1))}.
 */
public interface IConditional extends SQLOperator {
}
