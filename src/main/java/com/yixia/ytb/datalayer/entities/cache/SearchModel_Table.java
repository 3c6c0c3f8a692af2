/*
 * Maps SearchModel objects to a two-column SQLite table for DBFlow: an auto-incrementing integer
 * _id and a keyWord text column. The Property constants name the columns for query building, the
 * SQL strings define the table and its statements, and the bind methods fill those statements'
 * placeholders in the order the strings list the columns. Rows are read back through
 * loadFromCursor. After an insert, the generated row id is written into the model by
 * updateAutoIncrement, and that id is what exists, update and delete match on.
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

public final class SearchModel_Table extends ModelAdapter<SearchModel> {
    public static final Property<Integer> _id = new Property<>(SearchModel.class, "_id");

    public static final Property<String> keyWord = new Property<>(SearchModel.class, "keyWord");

    /**
     * Same order as the columns in the creation and compiled-insert queries; keep the two in step
     * when adding a column.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, keyWord};

    public SearchModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final ModelSaver<SearchModel> createSingleModelSaver() {
        // The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement to read
        // and store the _id generated by SQLite.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE here matches the INSERT OR REPLACE text of the insert queries below.
        return ConflictAction.REPLACE;
    }

    @Override
    public final Class<SearchModel> getModelClass() {
        return SearchModel.class;
    }

    @Override
    public final Property getProperty(String query) {
        // quoteIfNeeded wraps a bare name in backticks, so both keyWord and `keyWord` match; any
        // other name, including another table's column, throws.
        String query2 = QueryBuilder.quoteIfNeeded(query);
        switch (query2) {
            case "`keyWord`":
                return keyWord;
            case "`_id`":
                return _id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SearchModel searchModel) {
        // ContentValues carry _id as well as keyWord, so a row built from them keeps the model's
        // current id instead of getting a new one.
        contentValues.put("`_id`", Integer.valueOf(searchModel.get_id()));
        bindToInsertValues(contentValues, searchModel);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statementBinder, SearchModel searchModel) {
        // Fills the single placeholder of the delete query's WHERE `_id`=?.
        statementBinder.bindLong(1, searchModel.get_id());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statementBinder, SearchModel searchModel, int i) {
        // The offset i lets one binder serve both insert queries: with i=0 keyWord fills
        // placeholder 1 of the insert query, and with i=1, as bindToStatement passes, it fills
        // placeholder 2 of the compiled query after _id.
        statementBinder.bindStringOrNull(i + 1, searchModel.getKeyWord());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SearchModel searchModel) {
        contentValues.put("`keyWord`", searchModel.getKeyWord());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statementBinder, SearchModel searchModel) {
        statementBinder.bindLong(1, searchModel.get_id());
        bindToInsertStatement(statementBinder, searchModel, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statementBinder, SearchModel searchModel) {
        // Placeholders 1 and 3 both take _id, so the SET keeps the id unchanged while the WHERE
        // picks the row; keyWord is placeholder 2.
        statementBinder.bindLong(1, searchModel.get_id());
        statementBinder.bindStringOrNull(2, searchModel.getKeyWord());
        statementBinder.bindLong(3, searchModel.get_id());
    }

    @Override
    public final boolean exists(SearchModel searchModel, DatabaseWrapper dbWrapper) {
        // An int _id of 0 or less marks a model never inserted, so the count query is skipped and
        // false returned.
        return searchModel.get_id() > 0 && SQLite.selectCountOf().from(SearchModel.class).where(getPrimaryConditionClause(searchModel)).hasData(dbWrapper);
    }

    @Override
    public final Number getAutoIncrementingId(SearchModel searchModel) {
        return searchModel.get_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `SearchModel`(`_id`,`keyWord`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // keyWord is UNIQUE ON CONFLICT FAIL, but in SQLite the statement's own OR REPLACE
        // overrides a column's conflict clause. Inserting an existing keyword therefore deletes
        // the old row and adds a new one with a fresh _id, instead of failing.
        return "CREATE TABLE IF NOT EXISTS `SearchModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyWord` TEXT UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SearchModel` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // _id is left out so SQLite assigns the next id itself.
        return "INSERT OR REPLACE INTO `SearchModel`(`keyWord`) VALUES (?)";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SearchModel searchModel) {
        OperatorGroup create = OperatorGroup.clause();
        create.and(_id.eq(searchModel.get_id()));
        return create;
    }

    @Override
    public final String getTableName() {
        return "`SearchModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `SearchModel` SET `_id`=?,`keyWord`=? WHERE `_id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursorReader, SearchModel searchModel) {
        // Missing or null columns fall back to the cursor's default values instead of failing.
        searchModel.set_id(cursorReader.getIntOrDefault("_id"));
        searchModel.setKeyWord(cursorReader.getStringOrDefault("keyWord"));
    }

    @Override
    public final SearchModel newInstance() {
        return new SearchModel();
    }

    @Override
    public final void updateAutoIncrement(SearchModel searchModel, Number number) {
        // Narrows the row id SQLite returns to the int the model holds.
        searchModel.set_id(number.intValue());
    }
}
