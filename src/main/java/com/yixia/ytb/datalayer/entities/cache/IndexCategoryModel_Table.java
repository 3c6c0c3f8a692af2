/*
 * DBFlow adapter for IndexCategoryModel. It gives the SQL for the table and moves the five fields
 * _id, cateId, cateData, cacheIndex and keyId between the model, statements, ContentValues and
 * cursors. Rows are keyed by an auto-increment _id, and both insert and update replace a
 * conflicting row. Every bind method and SQL string relies on the same column order, so adding or
 * reordering a column means editing the Property fields, ALL_COLUMN_PROPERTIES, each query string,
 * each bind method and loadFromCursor in step.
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

public final class IndexCategoryModel_Table extends ModelAdapter<IndexCategoryModel> {
  public static final Property<Integer> _id = new Property<Integer>(IndexCategoryModel.class, "_id");

  public static final Property<String> cateId = new Property<String>(IndexCategoryModel.class, "cateId");

  public static final Property<String> cateData = new Property<String>(IndexCategoryModel.class, "cateData");

  public static final Property<Integer> cacheIndex = new Property<Integer>(IndexCategoryModel.class, "cacheIndex");

  public static final Property<String> keyId = new Property<String>(IndexCategoryModel.class, "keyId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,cateId,cateData,cacheIndex,keyId};

  public IndexCategoryModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // When _id clashes, the insert replaces the stored row instead of raising a constraint error.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ModelSaver<IndexCategoryModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<IndexCategoryModel>();
  }

  @Override
  public final Class<IndexCategoryModel> getModelClass() {
    return IndexCategoryModel.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IndexCategoryModel model) {
    // Rows are identified by _id alone; exists builds its count query from this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.get_id()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names may arrive with or without backticks. After quoting, "cateId" and "`cateId`"
    // match the same case, and an unknown name throws.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`_id`": {
        return _id;
      }
      case "`cateId`": {
        return cateId;
      }
      case "`cateData`": {
        return cateData;
      }
      case "`cacheIndex`": {
        return cacheIndex;
      }
      case "`keyId`": {
        return keyId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, IndexCategoryModel model) {
    // Fills placeholder 1 of getCompiledStatementQuery with _id and shifts the rest by one: cateId
    // at 2, cateData at 3, cacheIndex at 4, keyId at 5.
    statement.bindLong(1, model.get_id());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IndexCategoryModel model, int start) {
    // Each index is start plus the column's position after _id. Start 0 fits the four placeholders
    // of getInsertStatementQuery, and start 1 fits the compiled statement after _id.
    statement.bindStringOrNull(start + 1, model.getCateId());
    statement.bindStringOrNull(start + 2, model.getCateData());
    statement.bindLong(start + 3, model.getCacheIndex());
    statement.bindStringOrNull(start + 4, model.getKeyId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, IndexCategoryModel model) {
    // Includes _id, unlike bindToInsertValues, which leaves it for the database to assign.
    contentValues.put("`_id`", model.get_id());
     bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, IndexCategoryModel model) {
    contentValues.put("`cateId`", model.getCateId());
    contentValues.put("`cateData`", model.getCateData());
    contentValues.put("`cacheIndex`", model.getCacheIndex());
    contentValues.put("`keyId`", model.getKeyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, IndexCategoryModel model) {
    statement.bindLong(1, model.get_id());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IndexCategoryModel model) {
    // Binds six values: _id and the four fields for SET at 1 to 5, then _id again at 6 for the
    // WHERE clause.
    statement.bindLong(1, model.get_id());
    statement.bindStringOrNull(2, model.getCateId());
    statement.bindStringOrNull(3, model.getCateData());
    statement.bindLong(4, model.getCacheIndex());
    statement.bindStringOrNull(5, model.getKeyId());
    statement.bindLong(6, model.get_id());
  }

  @Override
  public final void updateAutoIncrement(IndexCategoryModel model, Number id) {
    // Writes the row id back as an int; intValue narrows it, so ids past Integer.MAX_VALUE wrap.
    model.set_id(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(IndexCategoryModel model) {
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
  public final void loadFromCursor(FlowCursor cursor, IndexCategoryModel model) {
    // Looks each column up by name; a missing or null column yields the getter's default rather
    // than an error.
    model.set_id(cursor.getIntOrDefault("_id"));
    model.setCateId(cursor.getStringOrDefault("cateId"));
    model.setCateData(cursor.getStringOrDefault("cateData"));
    model.setCacheIndex(cursor.getIntOrDefault("cacheIndex"));
    model.setKeyId(cursor.getStringOrDefault("keyId"));
  }

  @Override
  public final boolean exists(IndexCategoryModel model, DatabaseWrapper wrapper) {
    // Returns false for an _id of 0 or below, so an unsaved model never triggers a query.
    return model.get_id() > 0 && SQLite.selectCountOf().from(IndexCategoryModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `IndexCategoryModel`(`_id`,`cateId`,`cateData`,`cacheIndex`,`keyId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // cacheIndex is an INTEGER column. The three text columns can hold null, because
    // bindStringOrNull and ContentValues pass nulls through.
    return "CREATE TABLE IF NOT EXISTS `IndexCategoryModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `cateId` TEXT, `cateData` TEXT, `cacheIndex` INTEGER, `keyId` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IndexCategoryModel` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `IndexCategoryModel`(`cateId`,`cateData`,`cacheIndex`,`keyId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // UPDATE OR REPLACE lets the row take the new _id bound at placeholder 1 even if another row
    // already holds it, deleting that other row.
    return "UPDATE OR REPLACE `IndexCategoryModel` SET `_id`=?,`cateId`=?,`cateData`=?,`cacheIndex`=?,`keyId`=? WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`IndexCategoryModel`";
  }

  @Override
  public final IndexCategoryModel newInstance() {
    return new IndexCategoryModel();
  }
}
