/*
 * Maps StatisticsDeliverModel objects to an eight-column SQLite table for DBFlow, with an
 * auto-incrementing _id and seven plain columns. The Property constants serve query building, the
 * SQL strings define the table and its statements, and each bind method fills placeholders in
 * exactly the column order its query string lists. Rows are rebuilt by loadFromCursor, and the id
 * generated on insert is pushed back into the model by updateAutoIncrement. exists, update and
 * delete all find a row by that id alone.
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

public final class StatisticsDeliverModel_Table extends ModelAdapter<StatisticsDeliverModel> {
    public static final Property<Integer> _id = new Property<>(StatisticsDeliverModel.class, "_id");

    public static final Property<String> data = new Property<>(StatisticsDeliverModel.class, "data");

    public static final Property<Integer> type = new Property<>(StatisticsDeliverModel.class, "type");

    public static final Property<Integer> retry = new Property<>(StatisticsDeliverModel.class, "retry");

    public static final Property<Integer> arg1 = new Property<>(StatisticsDeliverModel.class, "arg1");

    public static final Property<Integer> arg2 = new Property<>(StatisticsDeliverModel.class, "arg2");

    public static final Property<Integer> argStr1 = new Property<>(StatisticsDeliverModel.class, "argStr1");

    public static final Property<Integer> argStr2 = new Property<>(StatisticsDeliverModel.class, "argStr2");

    /**
     * Order matches the creation and compiled-insert column lists: _id first, then data through
     * argStr2.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, data, type, retry, arg1, arg2, argStr1, argStr2};

    public StatisticsDeliverModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final ModelSaver<StatisticsDeliverModel> createSingleModelSaver() {
        // The auto-increment saver reads the id through getAutoIncrementingId and stores a new one
        // through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With no UNIQUE column in this table, the only conflict REPLACE can resolve is on _id,
        // replacing the row that has that id.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Class<StatisticsDeliverModel> getModelClass() {
        return StatisticsDeliverModel.class;
    }

    @Override
    public final Property getProperty(String query) {
        // Names are backtick-quoted first, so bare and quoted names both match; unknown names
        // throw IllegalArgumentException.
        String query2 = QueryBuilder.quoteIfNeeded(query);
        switch (query2) {
            case "`retry`":
                return retry;
            case "`arg1`":
                return arg1;
            case "`arg2`":
                return arg2;
            case "`data`":
                return data;
            case "`type`":
                return type;
            case "`_id`":
                return _id;
            case "`argStr1`":
                return argStr1;
            case "`argStr2`":
                return argStr2;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, StatisticsDeliverModel statisticsDeliverModel) {
        // _id goes in first and the other seven columns are added by bindToInsertValues, giving
        // all eight columns.
        contentValues.put("`_id`", Integer.valueOf(statisticsDeliverModel.get_id()));
        bindToInsertValues(contentValues, statisticsDeliverModel);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statementBinder, StatisticsDeliverModel statisticsDeliverModel) {
        // Binds the only placeholder of the delete query, `_id`=?.
        statementBinder.bindLong(1, statisticsDeliverModel.get_id());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statementBinder, StatisticsDeliverModel statisticsDeliverModel, int i) {
        // Positions run from i+1 to i+7. With i=0 they fill placeholders 1 to 7 of the insert
        // query, which omits _id. With i=1, from bindToStatement, they fill 2 to 8 of the compiled
        // query, after _id at 1.
        statementBinder.bindStringOrNull(i + 1, statisticsDeliverModel.getData());
        statementBinder.bindLong(i + 2, statisticsDeliverModel.getType());
        statementBinder.bindLong(i + 3, statisticsDeliverModel.getRetry());
        statementBinder.bindLong(i + 4, statisticsDeliverModel.getArg1());
        statementBinder.bindLong(i + 5, statisticsDeliverModel.getArg2());
        statementBinder.bindLong(i + 6, statisticsDeliverModel.getArgStr1());
        statementBinder.bindLong(i + 7, statisticsDeliverModel.getArgStr2());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, StatisticsDeliverModel statisticsDeliverModel) {
        // The same seven columns as bindToInsertStatement, keyed by quoted column name instead of
        // position.
        contentValues.put("`data`", statisticsDeliverModel.getData());
        contentValues.put("`type`", Integer.valueOf(statisticsDeliverModel.getType()));
        contentValues.put("`retry`", Integer.valueOf(statisticsDeliverModel.getRetry()));
        contentValues.put("`arg1`", Integer.valueOf(statisticsDeliverModel.getArg1()));
        contentValues.put("`arg2`", Integer.valueOf(statisticsDeliverModel.getArg2()));
        contentValues.put("`argStr1`", Integer.valueOf(statisticsDeliverModel.getArgStr1()));
        contentValues.put("`argStr2`", Integer.valueOf(statisticsDeliverModel.getArgStr2()));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statementBinder, StatisticsDeliverModel statisticsDeliverModel) {
        // _id must take placeholder 1 here, since the compiled query lists `_id` first and the
        // offset 1 shifts every other column one place right.
        statementBinder.bindLong(1, statisticsDeliverModel.get_id());
        bindToInsertStatement(statementBinder, statisticsDeliverModel, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statementBinder, StatisticsDeliverModel statisticsDeliverModel) {
        // Placeholders 1 to 8 follow the SET list, and placeholder 9 is the WHERE `_id`=?. Binding
        // the same id to both 1 and 9 keeps the row's id while targeting it.
        statementBinder.bindLong(1, statisticsDeliverModel.get_id());
        statementBinder.bindStringOrNull(2, statisticsDeliverModel.getData());
        statementBinder.bindLong(3, statisticsDeliverModel.getType());
        statementBinder.bindLong(4, statisticsDeliverModel.getRetry());
        statementBinder.bindLong(5, statisticsDeliverModel.getArg1());
        statementBinder.bindLong(6, statisticsDeliverModel.getArg2());
        statementBinder.bindLong(7, statisticsDeliverModel.getArgStr1());
        statementBinder.bindLong(8, statisticsDeliverModel.getArgStr2());
        statementBinder.bindLong(9, statisticsDeliverModel.get_id());
    }

    @Override
    public final boolean exists(StatisticsDeliverModel statisticsDeliverModel, DatabaseWrapper dbWrapper) {
        // An _id of 0 or less short-circuits to false without a query, so a never-saved record
        // always counts as absent.
        return statisticsDeliverModel.get_id() > 0 && SQLite.selectCountOf().from(StatisticsDeliverModel.class).where(getPrimaryConditionClause(statisticsDeliverModel)).hasData(dbWrapper);
    }

    @Override
    public final Number getAutoIncrementingId(StatisticsDeliverModel statisticsDeliverModel) {
        return statisticsDeliverModel.get_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eight placeholders including _id, so a row can be written back under a known id.
        return "INSERT OR REPLACE INTO `StatisticsDeliverModel`(`_id`,`data`,`type`,`retry`,`arg1`,`arg2`,`argStr1`,`argStr2`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Every column except _id is nullable with no default. data is TEXT and the other six are
        // INTEGER, matching the int getters.
        return "CREATE TABLE IF NOT EXISTS `StatisticsDeliverModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT, `type` INTEGER, `retry` INTEGER, `arg1` INTEGER, `arg2` INTEGER, `argStr1` INTEGER, `argStr2` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `StatisticsDeliverModel` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Seven placeholders; SQLite picks the _id, which updateAutoIncrement then copies into the
        // model.
        return "INSERT OR REPLACE INTO `StatisticsDeliverModel`(`data`,`type`,`retry`,`arg1`,`arg2`,`argStr1`,`argStr2`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StatisticsDeliverModel statisticsDeliverModel) {
        OperatorGroup create = OperatorGroup.clause();
        // The primary key is _id alone, so this clause matches at most one row.
        create.and(_id.eq(statisticsDeliverModel.get_id()));
        return create;
    }

    @Override
    public final String getTableName() {
        return "`StatisticsDeliverModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `StatisticsDeliverModel` SET `_id`=?,`data`=?,`type`=?,`retry`=?,`arg1`=?,`arg2`=?,`argStr1`=?,`argStr2`=? WHERE `_id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursorReader, StatisticsDeliverModel statisticsDeliverModel) {
        // Each column is read by name, and a missing or null value takes the cursor's default
        // instead of throwing.
        statisticsDeliverModel.set_id(cursorReader.getIntOrDefault("_id"));
        statisticsDeliverModel.setData(cursorReader.getStringOrDefault("data"));
        statisticsDeliverModel.setType(cursorReader.getIntOrDefault("type"));
        statisticsDeliverModel.setRetry(cursorReader.getIntOrDefault("retry"));
        statisticsDeliverModel.setArg1(cursorReader.getIntOrDefault("arg1"));
        statisticsDeliverModel.setArg2(cursorReader.getIntOrDefault("arg2"));
        statisticsDeliverModel.setArgStr1(cursorReader.getIntOrDefault("argStr1"));
        statisticsDeliverModel.setArgStr2(cursorReader.getIntOrDefault("argStr2"));
    }

    @Override
    public final StatisticsDeliverModel newInstance() {
        return new StatisticsDeliverModel();
    }

    @Override
    public final void updateAutoIncrement(StatisticsDeliverModel statisticsDeliverModel, Number number) {
        // Narrows the row id returned by SQLite to the model's int field.
        statisticsDeliverModel.set_id(number.intValue());
    }
}
