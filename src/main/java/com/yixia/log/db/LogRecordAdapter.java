/*
 * Maps LogRecord onto the LoggerModel table for DBFlow. It supplies the column properties used in
 * queries and the SQL for create, insert, update and delete, and it binds model fields to
 * statement positions or ContentValues. Because parameters are positional, the order in each bind
 * method must match the column order of its SQL string. The _id column autoincrements, so plain
 * inserts leave it out and DBFlow writes the generated key back into the model.
 */
package com.yixia.log.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public final class LogRecordAdapter extends ModelAdapter<LogRecord> {
  /**
   * Column handles that CacheByDBFlow imports to build where clauses against this table.
   */
  public static final Property<Integer> ID_PROPERTY = new Property<Integer>(LogRecord.class, "_id");

  public static final Property<String> DATA_PROPERTY = new Property<String>(LogRecord.class, "_data");

  public static final Property<Integer> RETRY_PROPERTY = new Property<Integer>(LogRecord.class, "_retry");

  public static final Property<Integer> TYPE_PROPERTY = new Property<Integer>(LogRecord.class, "_type");

  public static final Property<Integer> ARG1_PROPERTY = new Property<Integer>(LogRecord.class, "_arg1");

  public static final Property<Integer> ARG2_PROPERTY = new Property<Integer>(LogRecord.class, "_arg2");

  public static final Property<String> ARG3_PROPERTY = new Property<String>(LogRecord.class, "_arg3");

  public static final Property<String> ARG4_PROPERTY = new Property<String>(LogRecord.class, "_arg4");

  /**
   * Listed in the same order as the table's columns in the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID_PROPERTY,DATA_PROPERTY,RETRY_PROPERTY,TYPE_PROPERTY,ARG1_PROPERTY,ARG2_PROPERTY,ARG3_PROPERTY,ARG4_PROPERTY};

  public LogRecordAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<LogRecord> getModelClass() {
    return LogRecord.class;
  }

  @Override
  public final String getTableName() {
    // The table name differs from the model class name, so raw SQL has to use LoggerModel.
    return "`LoggerModel`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted first, so "_id" and "`_id`" both resolve to ID_PROPERTY.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return ID_PROPERTY;
      }
      case "`_data`": {
        return DATA_PROPERTY;
      }
      case "`_retry`": {
        return RETRY_PROPERTY;
      }
      case "`_type`": {
        return TYPE_PROPERTY;
      }
      case "`_arg1`": {
        return ARG1_PROPERTY;
      }
      case "`_arg2`": {
        return ARG2_PROPERTY;
      }
      case "`_arg3`": {
        return ARG3_PROPERTY;
      }
      case "`_arg4`": {
        return ARG4_PROPERTY;
      }
      default: {
        // Any name that is not one of the eight columns fails fast instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }

    }

  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LogRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A row is identified by _id alone.
    clause.and(ID_PROPERTY.eq(model.get_id()));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LogRecord model, int start) {
    statement.bindStringOrNull(1 + start, model.getData());
    statement.bindLong(2 + start, model.getRetry());
    statement.bindLong(3 + start, model.getType());
    statement.bindLong(4 + start, model.getArg1());
    statement.bindLong(5 + start, model.getArg2());
    statement.bindStringOrNull(6 + start, model.getArg3());
    statement.bindStringOrNull(7 + start, model.getArg4());
  }

  @Override
  public final boolean exists(LogRecord model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without running the count query.
    return model.get_id() > 0 && SQLite.selectCountOf()
    .from(LogRecord.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LogRecord model) {
    // Each getter yields a default value when the column is null, instead of failing.
    model.set_id(cursor.getIntOrDefault("_id"));
    model.setData(cursor.getStringOrDefault("_data"));
    model.setRetry(cursor.getIntOrDefault("_retry"));
    model.setType(cursor.getIntOrDefault("_type"));
    model.setArg1(cursor.getIntOrDefault("_arg1"));
    model.setArg2(cursor.getIntOrDefault("_arg2"));
    model.setArg3(cursor.getStringOrDefault("_arg3"));
    model.setArg4(cursor.getStringOrDefault("_arg4"));
  }

  @Override
  public final void bindToContentValues(ContentValues values, LogRecord model) {
    // Unlike bindToInsertValues, this variant includes the key, so it also fits updates.
    values.put("`_id`", model.get_id());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LogRecord model) {
    values.put("`_data`", model.getData());
    values.put("`_retry`", model.getRetry());
    values.put("`_type`", model.getType());
    values.put("`_arg1`", model.getArg1());
    values.put("`_arg2`", model.getArg2());
    values.put("`_arg3`", model.getArg3());
    values.put("`_arg4`", model.getArg4());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LogRecord model) {
    statement.bindLong(1, model.get_id());
    // Binds _id at position 1, then shifts the remaining columns by one to match
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LogRecord model) {
    // _id is bound twice: position 1 feeds SET `_id`=? and position 9 feeds WHERE `_id`=?, so the
    // key is rewritten with its own value.
    statement.bindLong(1, model.get_id());
    statement.bindStringOrNull(2, model.getData());
    statement.bindLong(3, model.getRetry());
    statement.bindLong(4, model.getType());
    statement.bindLong(5, model.getArg1());
    statement.bindLong(6, model.getArg2());
    statement.bindStringOrNull(7, model.getArg3());
    statement.bindStringOrNull(8, model.getArg4());
    statement.bindLong(9, model.get_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LogRecord model) {
    statement.bindLong(1, model.get_id());
  }

  @Override
  public final void updateAutoIncrement(LogRecord model, Number id) {
    // Called after an insert to store the key that the database generated.
    model.set_id(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LogRecord model) {
    return model.get_id();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run against an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `LoggerModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_data` TEXT, `_retry` INTEGER, `_type` INTEGER, `_arg1` INTEGER, `_arg2` INTEGER, `_arg3` TEXT, `_arg4` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so that AUTOINCREMENT assigns it.
    return "INSERT OR REPLACE INTO `LoggerModel`(`_data`,`_retry`,`_type`,`_arg1`,`_arg2`,`_arg3`,`_arg4`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LoggerModel`(`_id`,`_data`,`_retry`,`_type`,`_arg1`,`_arg2`,`_arg3`,`_arg4`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR REPLACE matches getUpdateOnConflictAction, so a constraint clash replaces the conflicting
    // row instead of aborting.
    return "UPDATE OR REPLACE `LoggerModel` SET `_id`=?,`_data`=?,`_retry`=?,`_type`=?,`_arg1`=?,`_arg2`=?,`_arg3`=?,`_arg4`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoggerModel` WHERE `_id`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<LogRecord> createSingleModelSaver() {
    // This saver handles inserts that return a generated id, which updateAutoIncrement then copies
    // into the model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  @Override
  public final LogRecord newInstance() {
    return new LogRecord();
  }
}
