/*
 * DBFlow adapter that maps CacheDataModel to its table. It declares one Property per column,
 * supplies the SQL to create the table and to insert, update and delete rows, and binds model
 * fields to statement placeholders or ContentValues. Rows are keyed by the auto-increment _id, and
 * inserts and updates resolve conflicts by replacing the existing row. The bind methods and SQL
 * strings share one column order (_id, data, type, arg1, arg2, argStr1, argStr2), so a new column
 * must be added to the Properties, every query string, every bind method and loadFromCursor
 * together.
 */
package com.yixia.ytb.datalayer.entities.cache;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CacheDataModel_Table extends ModelAdapter<CacheDataModel> {
  public static final Property<Integer> _id = new Property<Integer>(CacheDataModel.class, "_id");

  public static final Property<String> data = new Property<String>(CacheDataModel.class, "data");

  public static final Property<Integer> type = new Property<Integer>(CacheDataModel.class, "type");

  public static final Property<Integer> arg1 = new Property<Integer>(CacheDataModel.class, "arg1");

  public static final Property<Integer> arg2 = new Property<Integer>(CacheDataModel.class, "arg2");

  public static final Property<String> argStr1 = new Property<String>(CacheDataModel.class, "argStr1");

  public static final Property<String> argStr2 = new Property<String>(CacheDataModel.class, "argStr2");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,data,type,arg1,arg2,argStr1,argStr2};

  public CacheDataModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * With REPLACE, an insert whose _id collides deletes the old row and writes the new one instead
   * of failing.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Uses DBFlow's auto-increment saver, which works with updateAutoIncrement and
   * getAutoIncrementingId below.
   */
  @Override
  public final ModelSaver<CacheDataModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<CacheDataModel>();
  }

  @Override
  public final Class<CacheDataModel> getModelClass() {
    return CacheDataModel.class;
  }

  /**
   * WHERE clause on _id alone, which exists uses to look the row up.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CacheDataModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.get_id()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when the name lacks them, so "data" and "`data`" reach the same case; any
    // other name throws IllegalArgumentException.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`_id`": {
        return _id;
      }
      case "`data`": {
        return data;
      }
      case "`type`": {
        return type;
      }
      case "`arg1`": {
        return arg1;
      }
      case "`arg2`": {
        return arg2;
      }
      case "`argStr1`": {
        return argStr1;
      }
      case "`argStr2`": {
        return argStr2;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CacheDataModel model) {
    // Binds _id to placeholder 1 of getCompiledStatementQuery, then passes start 1 so the other
    // six fields land on 2 through 7: data at 2, type at 3, and so on up to argStr2 at 7.
    statement.bindLong(1, model.get_id());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CacheDataModel model, int start) {
    // Each index is start plus the column's position after _id. With start 0 the six values fill
    // the placeholders of getInsertStatementQuery, which leaves _id for the database to assign.
    statement.bindStringOrNull(start + 1, model.getData());
    statement.bindLong(start + 2, model.getType());
    statement.bindLong(start + 3, model.getArg1());
    statement.bindLong(start + 4, model.getArg2());
    statement.bindStringOrNull(start + 5, model.getArgStr1());
    statement.bindStringOrNull(start + 6, model.getArgStr2());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CacheDataModel model) {
    contentValues.put("`_id`", model.get_id());
     bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CacheDataModel model) {
    contentValues.put("`data`", model.getData());
    contentValues.put("`type`", model.getType());
    contentValues.put("`arg1`", model.getArg1());
    contentValues.put("`arg2`", model.getArg2());
    contentValues.put("`argStr1`", model.getArgStr1());
    contentValues.put("`argStr2`", model.getArgStr2());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CacheDataModel model) {
    statement.bindLong(1, model.get_id());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CacheDataModel model) {
    // Placeholders 1 to 7 are the SET list and 8 is the WHERE key, so _id is bound twice. With
    // REPLACE, changing _id to one that another row holds replaces that row.
    statement.bindLong(1, model.get_id());
    statement.bindStringOrNull(2, model.getData());
    statement.bindLong(3, model.getType());
    statement.bindLong(4, model.getArg1());
    statement.bindLong(5, model.getArg2());
    statement.bindStringOrNull(6, model.getArgStr1());
    statement.bindStringOrNull(7, model.getArgStr2());
    statement.bindLong(8, model.get_id());
  }

  @Override
  public final void updateAutoIncrement(CacheDataModel model, Number id) {
    // Stores the row id narrowed to int by intValue, so a row id above Integer.MAX_VALUE would
    // wrap.
    model.set_id(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CacheDataModel model) {
    return model.get_id();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CacheDataModel model) {
    // Reads columns by name, so their order in the cursor does not matter. The OrDefault getters
    // supply a default for an absent or null column instead of throwing.
    model.set_id(cursor.getIntOrDefault("_id"));
    model.setData(cursor.getStringOrDefault("data"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setArg1(cursor.getIntOrDefault("arg1"));
    model.setArg2(cursor.getIntOrDefault("arg2"));
    model.setArgStr1(cursor.getStringOrDefault("argStr1"));
    model.setArgStr2(cursor.getStringOrDefault("argStr2"));
  }

  @Override
  public final boolean exists(CacheDataModel model, DatabaseWrapper wrapper) {
    // A model whose _id is 0 or negative counts as unsaved and returns false without a query;
    // otherwise one count query on _id decides.
    return model.get_id() > 0 && SQLite.selectCountOf().from(CacheDataModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `CacheDataModel`(`_id`,`data`,`type`,`arg1`,`arg2`,`argStr1`,`argStr2`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, and IF NOT EXISTS lets this
    // run again against an existing table without error.
    return "CREATE TABLE IF NOT EXISTS `CacheDataModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT, `type` INTEGER, `arg1` INTEGER, `arg2` INTEGER, `argStr1` TEXT, `argStr2` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CacheDataModel` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits _id so SQLite assigns it; the bound values must then start at index 1, which is start
    // 0 in bindToInsertStatement.
    return "INSERT OR REPLACE INTO `CacheDataModel`(`data`,`type`,`arg1`,`arg2`,`argStr1`,`argStr2`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `CacheDataModel` SET `_id`=?,`data`=?,`type`=?,`arg1`=?,`arg2`=?,`argStr1`=?,`argStr2`=? WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`CacheDataModel`";
  }

  @Override
  public final CacheDataModel newInstance() {
    return new CacheDataModel();
  }
}
