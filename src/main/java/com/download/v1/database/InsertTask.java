package com.download.v1.database;

import com.download.v1.bean.DownloadObject;
import com.download.v1.database.async.DatabaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts task rows; the result code is -1 when a row failed.
 */
public class InsertTask extends DatabaseTask {
    private final String table;
    private final List<DownloadObject> objects;

    public InsertTask(String table, Callback callback, List<? extends DownloadObject> objects) {
        super(callback);
        this.table = table;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    protected void doInBackground() {
        int failed = DownloadDatabase.operatorFor(table).addOrUpdateDownloads(objects);
        resultCode = failed == 0 ? Callback.SUCCESS : -1;
        result = objects;
    }
}
