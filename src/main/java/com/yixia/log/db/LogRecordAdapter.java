package com.yixia.log.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.h_2;
import com.raizlabs.android.dbflow.structure.o.g_2;
import com.raizlabs.android.dbflow.structure.o.i_2;
import com.raizlabs.android.dbflow.structure.o.j_2;

import f.j.a.a.d.f_2;
import f.j.a.a.h.f.i0.a;
import f.j.a.a.h.f.i0.c_2;
import f.j.a.a.h.f.v;
import f.j.a.a.h.f.y;

/**
 * Maps LogRecord to `LoggerModel`. Every bind method's index layout must match the placeholder
 * order of the matching SQL string below.
 */
public final class LogRecordAdapter extends h_2<LogRecord> {
  public static final c_2<Integer> ID_PROPERTY = new c_2<Integer>(LogRecord.class, "_id");

  public static final c_2<String> DATA_PROPERTY = new c_2<String>(LogRecord.class, "_data");

  public static final c_2<Integer> RETRY_PROPERTY = new c_2<Integer>(LogRecord.class, "_retry");

  public static final c_2<Integer> TYPE_PROPERTY = new c_2<Integer>(LogRecord.class, "_type");

  public static final c_2<Integer> ARG1_PROPERTY = new c_2<Integer>(LogRecord.class, "_arg1");

  public static final c_2<Integer> ARG2_PROPERTY = new c_2<Integer>(LogRecord.class, "_arg2");

  public static final c_2<String> ARG3_PROPERTY = new c_2<String>(LogRecord.class, "_arg3");

  public static final c_2<String> ARG4_PROPERTY = new c_2<String>(LogRecord.class, "_arg4");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{ID_PROPERTY,DATA_PROPERTY,RETRY_PROPERTY,TYPE_PROPERTY,ARG1_PROPERTY,ARG2_PROPERTY,ARG3_PROPERTY,ARG4_PROPERTY};

  public LogRecordAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<LogRecord> getModelClass() {
    return LogRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`LoggerModel`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final c_2 getProperty(String columnName) {
    columnName = f.j.a.a.h.c_2.r1(columnName);
    // Cases are backtick-quoted column names. Any other name throws IllegalArgumentException.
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }

    }

  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final v getPrimaryConditionClause(LogRecord model) {
    v clause = v.p1();
    clause.m1(ID_PROPERTY.f0(model.get_id()));
    return clause;
  }

  @Override
  public final void bindToInsertStatement(g_2 statement, LogRecord model, int start) {
    // Indexes are offset by start. With start 0 this fills the insert query's seven placeholders
    // (_data at 1 through _arg4 at 7). With start 1, slot 1 stays free for _id, as bindToStatement
    // does.
    statement.h(1 + start, model.getData());
    statement.e(2 + start, model.getRetry());
    statement.e(3 + start, model.getType());
    statement.e(4 + start, model.getArg1());
    statement.e(5 + start, model.getArg2());
    statement.h(6 + start, model.getArg3());
    statement.h(7 + start, model.getArg4());
  }

  @Override
  public final boolean exists(LogRecord model, i_2 wrapper) {
    // An id of 0 or less counts as not yet stored and no query runs. SQLite AUTOINCREMENT ids
    // start at 1.
    return model.get_id() > 0 && y.j()
    .B(LogRecord.class)
    .k1(getPrimaryConditionClause(model))
    .a0(wrapper);
  }

  @Override
  public final void loadFromCursor(j_2 cursor, LogRecord model) {
    model.set_id(cursor.S("_id"));
    model.setData(cursor.A0("_data"));
    model.setRetry(cursor.S("_retry"));
    model.setType(cursor.S("_type"));
    model.setArg1(cursor.S("_arg1"));
    model.setArg2(cursor.S("_arg2"));
    model.setArg3(cursor.A0("_arg3"));
    model.setArg4(cursor.A0("_arg4"));
  }

  @Override
  public final void bindToContentValues(ContentValues values, LogRecord model) {
    // Includes _id, while bindToInsertValues leaves it out so the database assigns one.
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
  public final void bindToStatement(g_2 statement, LogRecord model) {
    // The compiled query has eight placeholders: _id at 1, then the seven insert columns at 2 to
    // 8.
    statement.e(1, model.get_id());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(g_2 statement, LogRecord model) {
    // Nine placeholders: the eight SET values, then _id again at 9 for the WHERE clause.
    statement.e(1, model.get_id());
    statement.h(2, model.getData());
    statement.e(3, model.getRetry());
    statement.e(4, model.getType());
    statement.e(5, model.getArg1());
    statement.e(6, model.getArg2());
    statement.h(7, model.getArg3());
    statement.h(8, model.getArg4());
    statement.e(9, model.get_id());
  }

  @Override
  public final void bindToDeleteStatement(g_2 statement, LogRecord model) {
    statement.e(1, model.get_id());
  }

  @Override
  public final void updateAutoIncrement(LogRecord model, Number id) {
    // Copies the generated row id back after insert. intValue keeps only the low 32 bits of larger
    // ids.
    model.set_id(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LogRecord model) {
    return model.get_id();
  }

  @Override
  public final String getCreationQuery() {
    // Because _id is AUTOINCREMENT, SQLite does not reuse ids of deleted rows, so ids keep rising
    // in insertion order.
    return "CREATE TABLE IF NOT EXISTS `LoggerModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_data` TEXT, `_retry` INTEGER, `_type` INTEGER, `_arg1` INTEGER, `_arg2` INTEGER, `_arg3` TEXT, `_arg4` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite assigns it. OR REPLACE matches getInsertOnConflictAction.
    return "INSERT OR REPLACE INTO `LoggerModel`(`_data`,`_retry`,`_type`,`_arg1`,`_arg2`,`_arg3`,`_arg4`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LoggerModel`(`_id`,`_data`,`_retry`,`_type`,`_arg1`,`_arg2`,`_arg3`,`_arg4`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR REPLACE means a row that conflicts with the new values is replaced instead of the update
    // failing.
    return "UPDATE OR REPLACE `LoggerModel` SET `_id`=?,`_data`=?,`_retry`=?,`_type`=?,`_arg1`=?,`_arg2`=?,`_arg3`=?,`_arg4`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoggerModel` WHERE `_id`=?";
  }

  @Override
  public final f_2 getInsertOnConflictAction() {
    return f_2.REPLACE;
  }

  @Override
  public final f_2 getUpdateOnConflictAction() {
    return f_2.REPLACE;
  }

  @Override
  public final f.j.a.a.h.i.d_2<LogRecord> createSingleModelSaver() {
    return new f.j.a.a.h.i.a<>();
  }

  @Override
  public final LogRecord newInstance() {
    return new LogRecord();
  }
}
