package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.List;

/**
 * Stand-in for DBFlow 4.x's DatabaseWrapper (com.github.Raizlabs.DBFlow, not served by Maven Central): the open
 * android.database.sqlite database that statements and queries run on. Values always go in as bound parameters,
 * keeping their type (number, text or null).
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    /** Runs a statement that returns no rows (UPDATE, DELETE) with its bound values. */
    public void execSQL(String query, List<Object> args) {
        database.execSQL(query, args.toArray());
    }

    /** Runs a query with its bound values. */
    public FlowCursor rawQuery(String query, final List<Object> args) {
        Cursor cursor = database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery q) {
                for (int i = 0; i < args.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(q, i + 1, args.get(i));
                }
                return new SQLiteCursor(driver, editTable, q);
            }
        }, query, null, null);
        return new FlowCursor(cursor);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
