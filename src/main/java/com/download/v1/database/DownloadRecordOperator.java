package com.download.v1.database;

import com.download.v1.bean.DownloadObject;

import java.util.List;

/**
 * Reads and writes the rows of one task table.
 */
public interface DownloadRecordOperator {
    /** @return the number of rows that failed */
    int addOrUpdateDownloads(List<DownloadObject> downloadObjects);

    List<DownloadObject> queryDownloads();

    void deleteDownloads(List<DownloadObject> downloadObjects);

    /** @return the number of rows that failed */
    int updateDownloads(List<DownloadObject> downloadObjects);
}
