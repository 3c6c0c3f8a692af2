package com.download.v1.database;

/**
 * The task tables the database tasks name.
 */
public final class TableNames {
    public static final String DOWNLOAD = DownloadRecordDao.TABLE_DOWNLOAD;
    public static final String SHORT_DOWNLOAD = ShortDownRecordOperator.TABLE_NAME;

    private TableNames() {
    }
}
