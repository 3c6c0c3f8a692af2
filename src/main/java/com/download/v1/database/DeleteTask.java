package com.download.v1.database;

import com.download.v1.bean.DownloadObject;
import com.download.v1.database.async.DatabaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes task rows.
 */
public class DeleteTask extends DatabaseTask {
    private final String table;
    private final List<DownloadObject> objects;

    public DeleteTask(String table, List<? extends DownloadObject> objects, Callback callback) {
        super(callback);
        this.table = table;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    protected void doInBackground() {
        DownloadDatabase.operatorFor(table).deleteDownloads(objects);
        resultCode = Callback.SUCCESS;
        result = objects;
    }
}
