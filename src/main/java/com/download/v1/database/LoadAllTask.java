package com.download.v1.database;

import com.download.v1.database.async.DatabaseTask;

import java.util.ArrayList;

/**
 * Loads every row of a task table; the result is an ArrayList of DownloadObjects.
 */
public class LoadAllTask extends DatabaseTask {
    private final String table;

    public LoadAllTask(String table, Callback callback) {
        super(callback);
        this.table = table;
    }

    @Override
    protected void doInBackground() {
        result = new ArrayList<>(DownloadDatabase.operatorFor(table).queryDownloads());
        resultCode = Callback.SUCCESS;
    }
}
