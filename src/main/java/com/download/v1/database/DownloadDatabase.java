package com.download.v1.database;

import com.download.v1.DownloadApp;
import com.download.v1.bean.CacheEntry;
import com.download.v1.bean.DownloadObject;
import com.download.v1.database.async.DatabaseTask;
import com.download.v1.database.async.DatabaseTaskThread;

/**
 * The download database as the engine uses it: the table DAOs and one serial thread that runs the
 * submitted tasks. All instances share them; the last opened one is {@link #instance}.
 */
public class DownloadDatabase {
    public static DownloadDatabase instance;

    private static AppAdapter adapter;
    private static DownloadRecordDao downloadDao;
    private static ShortDownRecordOperator shortDao;
    private static DatabaseTaskThread taskThread;

    public void open() {
        synchronized (DownloadDatabase.class) {
            if (adapter == null) {
                adapter = new AppAdapter(DownloadApp.getAppContext());
                downloadDao = new DownloadRecordDao(adapter);
                shortDao = new ShortDownRecordOperator(adapter);
            }
            if (taskThread == null) {
                taskThread = new DatabaseTaskThread();
                taskThread.start();
            }
            instance = this;
        }
    }

    static DownloadRecordOperator operatorFor(String table) {
        return TableNames.SHORT_DOWNLOAD.equals(table) ? shortDao : downloadDao;
    }

    public void submit(DatabaseTask task) {
        taskThread.post(task);
    }

    /** Writes one video task now; the DAO's failure count. */
    public int update(DownloadObject object) {
        return downloadDao.updateDownload(object);
    }

    public CacheEntry findEntry(String uniqueKey) {
        return downloadDao.queryCacheEntry(uniqueKey);
    }
}
