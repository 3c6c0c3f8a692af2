/*
 * Stores download records and per-key cached response text in two SQLite tables, using an
 * AppAdapter that the constructor opens. Download rows are keyed by the pair (tId, aId). Writes
 * turn a DownloadObject into ContentValues through buildDownloadValues, and reads map each cursor
 * row back with cursorToDownloadObject; both depend on the position of each name in
 * DOWNLOAD_COLUMNS. Each write method wraps its statements in a begin, mark-successful, end
 * transaction on the adapter, so a thrown exception rolls the batch back and is logged rather than
 * rethrown. Cache rows are keyed by aId alone and filled one column at a time according to a
 * request code, so saveCacheEntry merges later payloads into an existing row by updating it.
 */
package com.download.v1.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.download.v1.bean.CacheEntry;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.VideoDownObject;

import framework.base.core.download.DownloadState;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DownloadRecordOperator download-table operations and adds cache-table helpers
 * plus a single-record update; every statement goes through the adapter field.
 */
public class DownloadRecordDao implements DownloadRecordOperator {
    public static final String TAG = "DownloadRecordOperatorExt";
    public static final String TABLE_DOWNLOAD = "download_tbl";
    public static final String TABLE_CACHE = "download_cache";
    /**
     * Column order matters: CREATE_DOWNLOAD_SQL declares the columns in this order, and
     * buildDownloadValues and cursorToDownloadObject address them by index. A new column must
     * therefore be appended at the end and added in all three places. Index 0 is the autoincrement
     * _id and is never written.
     */
    public static final String[] DOWNLOAD_COLUMNS = {"_id", "aId", "tId", "downloadUrl", "imgUrl",
            "downloadFileDir", "fileName", "fileSize", "soForSize", "videoDuration", "paused_reason",
            "display_type", "errorCode", "status", "progress", "source", "seq", "downloadWay", "addTime", "needdel",
            "etag", "btFiles", "ytVid", "ytCode", "type", "showName", "webUrl", "btFilesprogress", "endTime", "apiStatus", "showDown", "duration",
            "playDuration" ,"oriRecType" ,"recType","authName","playNum","json"};
    /**
     * Index 1 (aId) is the lookup key for every cache query, update and delete, and indices 2 to 4
     * each hold one payload chosen by the request code in buildCacheValues.
     */
    public static final String[] CACHE_COLUMNS = {"_id", "aId", "videoInfo","recommendInfo","commentInfo"};
    /**
     * Seven columns are declared not null: aId, tId, downloadUrl, downloadFileDir, display_type,
     * status and downloadWay. An insert that leaves one of them null fails, and
     * SQLiteDatabase.insert reports that as -1, which addOrUpdateDownloads counts as a failure.
     */
    public static final String CREATE_DOWNLOAD_SQL = "create table " + TABLE_DOWNLOAD + "("
            + DOWNLOAD_COLUMNS[0] + " integer primary key autoincrement,"
            + DOWNLOAD_COLUMNS[1] + " text not null,"
            + DOWNLOAD_COLUMNS[2] + " text not null,"
            + DOWNLOAD_COLUMNS[3] + " text not null, "
            + DOWNLOAD_COLUMNS[4] + " text , "
            + DOWNLOAD_COLUMNS[5] + " text not null, "
            + DOWNLOAD_COLUMNS[6] + " text , "
            + DOWNLOAD_COLUMNS[7] + " long , "
            + DOWNLOAD_COLUMNS[8] + " long , "
            + DOWNLOAD_COLUMNS[9] + " long , "
            + DOWNLOAD_COLUMNS[10] + " integer, "
            + DOWNLOAD_COLUMNS[11] + " integer not null, "
            + DOWNLOAD_COLUMNS[12] + " text, "
            + DOWNLOAD_COLUMNS[13] + " integer not null, "
            + DOWNLOAD_COLUMNS[14] + " integer, "
            + DOWNLOAD_COLUMNS[15] + " text, "
            + DOWNLOAD_COLUMNS[16] + " integer, "
            + DOWNLOAD_COLUMNS[17] + " integer not null, "
            + DOWNLOAD_COLUMNS[18] + " long, "
            + DOWNLOAD_COLUMNS[19] + " integer, "
            + DOWNLOAD_COLUMNS[20] + " text, "
            + DOWNLOAD_COLUMNS[21] + " text, "
            + DOWNLOAD_COLUMNS[22] + " text, "
            + DOWNLOAD_COLUMNS[23] + " integer, "
            + DOWNLOAD_COLUMNS[24] + " text, "
            + DOWNLOAD_COLUMNS[25] + " text, "
            + DOWNLOAD_COLUMNS[26] + " text, "
            + DOWNLOAD_COLUMNS[27] + " text, "
            + DOWNLOAD_COLUMNS[28] + " long, "
            + DOWNLOAD_COLUMNS[29] + " integer, "
            + DOWNLOAD_COLUMNS[30] + " integer, "
            + DOWNLOAD_COLUMNS[31] + " text, "
            + DOWNLOAD_COLUMNS[32] + " integer, "
            + DOWNLOAD_COLUMNS[33] + " text, "
            + DOWNLOAD_COLUMNS[34] + " text, "
            + DOWNLOAD_COLUMNS[35] + " text, "
            + DOWNLOAD_COLUMNS[36] + " text, "
            + DOWNLOAD_COLUMNS[37] + " text);";

    /**
     * Nothing in this table makes aId unique; saveCacheEntry keeps one row per key by querying
     * before it inserts.
     */
    public static final String CREATE_CACHE_SQL = "create table " + TABLE_CACHE + "("
            + CACHE_COLUMNS[0] + " integer primary key autoincrement,"
            + CACHE_COLUMNS[1] + " text , "
            + CACHE_COLUMNS[2] + " text , "
            + CACHE_COLUMNS[3] + " text , "
            + CACHE_COLUMNS[4] + " text);";

    /**
     * Opened once in the constructor and not closed anywhere in this class. Methods use either its
     * helper calls or its database field directly.
     */
    private AppAdapter adapter;

    public DownloadRecordDao(AppAdapter db) {
        adapter = db;
        // Opening here lets callers use the DAO right after construction, with no separate open
        // step.
        adapter.open();
    }

    @Override
    public int addOrUpdateDownloads(List<DownloadObject> downloadObjects) {
        // rt counts objects that could not be stored, so 0 means the whole list was written.
        int rt = 0;
        final boolean isDebug = LogUtils.isDebug();
        // st is only set when debug logging is on, and the elapsed-time log below is guarded by
        // the same debug check.
        long st = 0;
        if (isDebug) st = System.currentTimeMillis();
        // A null list returns 0, the same value as a fully successful write.
        if (null == downloadObjects) return 0;
        try {
            adapter.beginTransaction();
            for (int i = 0, size = downloadObjects.size(); i < size; i++) {
                DownloadObject obj = downloadObjects.get(i);
                // buildDownloadValues calls ordinal() on pausedReason, displayType and state, so a
                // null in any of them throws; the catch then fails the whole batch.
                ContentValues values = buildDownloadValues(obj, "updateOrAddDownloadRecord");
                // The row matching (tId, aId) is updated; a new row is inserted only when none
                // matches. rt counts rows whose insert
                // returned -1. An exception stops the loop and skips setTransactionSuccessful, so
                // the whole batch is rolled back and counts as failed.
                int updated = adapter.database.update(TABLE_DOWNLOAD, values,
                        DOWNLOAD_COLUMNS[2] + "=? and " +
                                DOWNLOAD_COLUMNS[1] + "=? ",
                        new String[]{obj.tId, obj.aId});
                if (updated == 0 && adapter.database.insert(TABLE_DOWNLOAD, null, values) == -1) rt++;
            }
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
            // Example: with 5 objects and an exception on the third, the method returns 5, not 1,
            // because the first two writes are rolled back as well.
            rt = downloadObjects.size();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls back
            // everything done since beginTransaction.
            adapter.endTransaction();
        }
        if (LogUtils.isDebug())
            LogUtils.debug(TAG, "updateDownloads use Time:" +
                    (System.currentTimeMillis() - st));
        return rt;
    }

    @Override
    public List<DownloadObject> queryDownloads() {
        long t = System.currentTimeMillis();
        List<DownloadObject> result = new ArrayList<>();
        // No selection is given, so every stored download is loaded. Columns arrive in
        // DOWNLOAD_COLUMNS order, which the fixed indices in cursorToDownloadObject require.
        Cursor cursor = adapter.query(TABLE_DOWNLOAD, DOWNLOAD_COLUMNS, null, null, null);
        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    DownloadObject object = cursorToDownloadObject(cursor);
                    result.add(object);
                }
            } finally {
                // Closing in finally releases the cursor even when mapping a row throws; that
                // exception still propagates to the caller.
                cursor.close();
            }
        }
        LogUtils.debug(TAG, "getDownloadObjects size：" + result.size() +
                " and use Time:" + (System.currentTimeMillis() - t));
        return result;
    }

    /**
     * Deletes the row matching each object's (tId, aId) inside one transaction; a null list is
     * ignored.
     */
    @Override
    public void deleteDownloads(List<DownloadObject> downloadObjects) {
        long st = System.currentTimeMillis();
        if (null == downloadObjects) return;
        int delSum = 0;
        try {
            adapter.beginTransaction();
            for (int i = 0, size = downloadObjects.size(); i < size; i++) {
                DownloadObject obj = downloadObjects.get(i);
                int num = adapter.delete(TABLE_DOWNLOAD,
                        DOWNLOAD_COLUMNS[2] + "=? and " +
                                DOWNLOAD_COLUMNS[1] + "=? ",
                        new String[]{obj.tId, obj.aId});
                // delSum counts objects that removed exactly one row and is only logged. The
                // method returns nothing, and an exception rolls back every deletion in the batch.
                if (num == 1) delSum++;
            }
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
        } finally {
            adapter.endTransaction();
        }
        LogUtils.debug(TAG, "deleteDownloads delete:" + delSum);
        LogUtils.debug(TAG, "deleteDownloads use Time:" +
                (System.currentTimeMillis() - st));
    }

    /**
     * Updates existing rows only and never inserts; rt counts objects whose (tId, aId) matched no
     * row. Example: of three objects, one never stored gives 1, and the other two updates are
     * still committed.
     */
    @Override
    public int updateDownloads(List<DownloadObject> downloadObjects) {
        long st = System.currentTimeMillis();
        if (null == downloadObjects) return 0;
        int rt = 0;
        try {
            adapter.beginTransaction();
            for (int i = 0, size = downloadObjects.size(); i < size; i++) {
                DownloadObject obj = downloadObjects.get(i);
                ContentValues values = buildDownloadValues(obj, "updateDownloadRecord");
                long num = adapter.database.update(TABLE_DOWNLOAD, values,
                        DOWNLOAD_COLUMNS[2] + "=? and " +
                                DOWNLOAD_COLUMNS[1] + "=? ",
                        new String[]{obj.tId, obj.aId});
                if (num < 1) rt++;
            }
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            // Every object is reported as failed because the rollback also undoes the updates
            // already made in this batch.
            rt = downloadObjects.size();
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
        } finally {
            adapter.endTransaction();
        }
        if (LogUtils.isDebug())
            LogUtils.debug(TAG, "updateDownloadRecord use Time:" + (System.currentTimeMillis() - st));
        return rt;
    }

    /**
     * Deletes every cache row with this aId, so duplicates are removed together. A failure is
     * logged and swallowed, and the rollback leaves the table unchanged.
     */
    public void deleteCacheEntries(String uniqueKey) {
        long st = System.currentTimeMillis();
        try {
            adapter.beginTransaction();
            adapter.delete(TABLE_CACHE,
                    CACHE_COLUMNS[1] + "=? ",
                    new String[]{uniqueKey});
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
        } finally {
            adapter.endTransaction();
        }
        LogUtils.debug(TAG, "deleteDownloads use Time:" + (System.currentTimeMillis() - st));
    }

    /**
     * Returns the first row whose aId matches, or null when none matches or the adapter gives no
     * cursor.
     */
    public CacheEntry queryCacheEntry(String uniqueKey) {
        Cursor cursor = adapter.query(TABLE_CACHE, CACHE_COLUMNS,
                CACHE_COLUMNS[1] + "=? ",
                new String[]{uniqueKey}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursorToCacheEntry(cursor);
                }
            } finally {
                // This runs even after the return inside try, so the cursor is closed before the
                // entry is handed back; the entry's strings have already been read out.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据下载对象更新下载记录
     *
     * @param download DownloadObject
     * @return int
     */
    public int updateDownload(DownloadObject download) {
        // Single-record form of updateDownloads. It returns 0 when the row was updated, and 1 when
        // no row matched (tId, aId) or an exception rolled the update back. A null argument also
        // returns 0.
        long st = System.currentTimeMillis();
        if (null == download) return 0;
        int rt = 0;
        try {
            adapter.beginTransaction();
            ContentValues values = buildDownloadValues(download, "updateDownloadRecord");
            long num = adapter.database.update(TABLE_DOWNLOAD, values,
                    DOWNLOAD_COLUMNS[2] + "=? and " +
                            DOWNLOAD_COLUMNS[1] + "=? ",
                    new String[]{download.tId, download.aId});
            if (num < 1) rt++;
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
            rt = 1;
        } finally {
            adapter.endTransaction();
        }
        if (LogUtils.isDebug())
            LogUtils.debug(TAG, "updateDownloadRecord use Time:" + (System.currentTimeMillis() - st));
        return rt;
    }

    /**
     * Inserts or updates the cache row for uniqueKey, writing only the column that requset
     * selects. It returns 1 only when an insert failed, and 0 otherwise, including for a null
     * entry, a closed adapter or an update that matched nothing.
     */
    public int saveCacheEntry(String uniqueKey, CacheEntry obj, int requset) {
        final boolean isDebug = LogUtils.isDebug();
        long st = 0;
        if (isDebug) st = System.currentTimeMillis();
        if (null == obj) return 0;
        int rt = 0;
        try {
            adapter.beginTransaction();
            ContentValues values = buildCacheValues(uniqueKey, obj, requset);
            // With a closed adapter the method returns 0 from inside try; the finally block still
            // ends the transaction without marking it successful, and nothing has been written.
            if(adapter.isOpen()){
                long num = 0L;
                // A new row is inserted only when none has this key. So an entry saved with code
                // 18 and later with code 19 ends up as one row holding both videoInfo and
                // recommendInfo, and the first insert leaves the other payload columns null.
                if(null == queryCacheEntry(uniqueKey)){
                    num = adapter.database.insert(TABLE_CACHE,  null, values);
                } else {
                    adapter.database.update(TABLE_CACHE, values,
                            CACHE_COLUMNS[1] + "=? ",
                            new String[]{uniqueKey});
                }
                // The update's row count is ignored, so only a failed insert raises rt.
                if(num == -1) rt++;
            } else {
                return 0;
            }
            adapter.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.debug(TAG, requset + "  Exception in deleteDownloadRecordByWhereCondition: ");
        } finally {
            adapter.endTransaction();
        }
        if (LogUtils.isDebug())
            LogUtils.debug(TAG, requset + "  updateDownloads use Time:" + (System.currentTimeMillis() - st));
        return rt;
    }


    /**
     * Maps the cursor's current row into a DownloadObject by column position, so the cursor must
     * have been queried with DOWNLOAD_COLUMNS in declared order. It neither moves nor closes the
     * cursor.
     */
    public static DownloadObject cursorToDownloadObject(Cursor cursor) {
        String aId = cursor.getString(1);
        String tId = cursor.getString(2);
        int ytCode = cursor.getInt(23);
        DownloadObject obj;
        // ytCode 0 or 1 is restored as a video download
        if(ytCode == 1 || ytCode == 0){
            obj =new VideoDownObject(aId,tId);
        }else {
            obj =new DownloadObject(aId, tId);
        }
        obj.id = cursor.getInt(0);
        // Text columns 3 to 6 become "" when null, while the other text columns keep null.
        obj.downloadUrl = StringUtils.stringOrDefault(cursor.getString(3),"");
        obj.imgUrl = StringUtils.stringOrDefault(cursor.getString(4),"");
        obj.downloadFileDir = StringUtils.stringOrDefault(cursor.getString(5),"");
        obj.fileName = StringUtils.stringOrDefault(cursor.getString(6),"");
        obj.fileSize = cursor.getLong(7);
        obj.soForSize = cursor.getLong(8);
        obj.videoDuration = cursor.getLong(9);
        // The enum columns hold ordinal() values written by buildDownloadValues, and the stored
        // number indexes values() directly. Reordering or inserting constants in DownloadMode,
        // DisplayType or DownloadState therefore changes how existing rows read back, and a number
        // beyond the enum's size throws.
        obj.pausedReason = DownloadObject.DownloadMode.values()[StringUtils.intOrDefault(
                cursor.getInt(10), DownloadObject.DownloadMode.MANUALLY.ordinal())];
        obj.displayType = DownloadObject.DisplayType.values()[StringUtils.intOrDefault(
                cursor.getInt(11), DownloadObject.DisplayType.SINGLE_EPISODE.ordinal())];
        obj.errorCode = cursor.getString(12);
        obj.state = DownloadState.values()[StringUtils.intOrDefault(cursor.getInt(13),
                DownloadState.WAITING.ordinal())];
        obj.progress = cursor.getInt(14);//进度%
        obj.source = cursor.getString(15);
        obj.seq = cursor.getInt(16);
        obj.downloadWay = cursor.getInt(17);
        obj.addTime = cursor.getLong(18);
        obj.needDel = cursor.getInt(19);
        obj.etag = cursor.getString(20);
        obj.btFiles = cursor.getString(21);
        obj.ytVid = cursor.getString(22);
        // ytCode is stored on the object here as well, because the check above only used it to
        // choose the class.
        obj.ytCode = cursor.getInt(23);
        obj.type = cursor.getString(24);
        obj.showName = cursor.getString(25);
        // An empty or missing showName falls back to fileName, which has already been turned into
        // "" if it was null.
        if(TextUtils.isEmpty(obj.showName)) obj.showName = obj.fileName;
        obj.webUrl = cursor.getString(26);
        obj.btFilesProgress = cursor.getString(27);
        obj.endTime = cursor.getLong(28);
        obj.apiStatus = cursor.getInt(29);
        obj.showDown = cursor.getInt(30);
        obj.duration = cursor.getString(31);
        obj.playDuration = cursor.getInt(32);
        obj.oriRecType = cursor.getString(33);
        obj.recType = cursor.getString(34);
        obj.authName = cursor.getString(35);
        obj.playNum = cursor.getString(36);
        obj.json = cursor.getString(37);
        return obj;
    }


    /**
     * Only the three payload columns are read, not _id or aId; a payload that was never saved for
     * this key stays null.
     */
    public static CacheEntry cursorToCacheEntry(Cursor cursor) {
        CacheEntry obj = new CacheEntry();
        obj.videoInfo = cursor.getString(2);
        obj.recommendInfo = cursor.getString(3);
        obj.commentInfo = cursor.getString(4);
        return obj;
    }

    /**
     * _id is left out, so an insert gets a new autoincrement id and an update keeps the existing
     * one.
     */
    private ContentValues buildDownloadValues(DownloadObject obj, String tag) {
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_COLUMNS[1], obj.aId);
        values.put(DOWNLOAD_COLUMNS[2], obj.tId);
        // downloadUrl is the only field replaced with "" when null, matching its not null column.
        // Other not null columns take the object's values unchanged.
        values.put(DOWNLOAD_COLUMNS[3], null == obj.downloadUrl ? "" : obj.downloadUrl);
        values.put(DOWNLOAD_COLUMNS[4], obj.imgUrl);
        values.put(DOWNLOAD_COLUMNS[5], obj.downloadFileDir);
        values.put(DOWNLOAD_COLUMNS[6], obj.fileName);
        values.put(DOWNLOAD_COLUMNS[7], obj.fileSize);
        values.put(DOWNLOAD_COLUMNS[8], obj.soForSize);
        values.put(DOWNLOAD_COLUMNS[9], obj.videoDuration);
        // Enums are stored as ordinal numbers, which cursorToDownloadObject turns back into
        // constants with values()[n].
        values.put(DOWNLOAD_COLUMNS[10], obj.pausedReason.ordinal());
        values.put(DOWNLOAD_COLUMNS[11], obj.displayType.ordinal());
        values.put(DOWNLOAD_COLUMNS[12], obj.errorCode);
        values.put(DOWNLOAD_COLUMNS[13], obj.state.ordinal());
        values.put(DOWNLOAD_COLUMNS[14], obj.progress);
        values.put(DOWNLOAD_COLUMNS[15], obj.source);
        values.put(DOWNLOAD_COLUMNS[16], obj.seq);
        values.put(DOWNLOAD_COLUMNS[17], obj.downloadWay);
        values.put(DOWNLOAD_COLUMNS[18], obj.addTime);
        values.put(DOWNLOAD_COLUMNS[19], obj.needDel);
        values.put(DOWNLOAD_COLUMNS[20], obj.etag);
        values.put(DOWNLOAD_COLUMNS[21], obj.btFiles);
        values.put(DOWNLOAD_COLUMNS[22], obj.ytVid);
        values.put(DOWNLOAD_COLUMNS[23], obj.ytCode);
        values.put(DOWNLOAD_COLUMNS[24], obj.type);
        values.put(DOWNLOAD_COLUMNS[25], obj.showName);
        values.put(DOWNLOAD_COLUMNS[26], obj.webUrl);
        values.put(DOWNLOAD_COLUMNS[27], obj.btFilesProgress);
        values.put(DOWNLOAD_COLUMNS[28], obj.endTime);
        values.put(DOWNLOAD_COLUMNS[29], obj.apiStatus);
        values.put(DOWNLOAD_COLUMNS[30], obj.showDown);
        values.put(DOWNLOAD_COLUMNS[31], obj.duration);
        values.put(DOWNLOAD_COLUMNS[32], obj.playDuration);
        values.put(DOWNLOAD_COLUMNS[33], obj.oriRecType);
        values.put(DOWNLOAD_COLUMNS[34], obj.recType);
        values.put(DOWNLOAD_COLUMNS[35], obj.authName);
        values.put(DOWNLOAD_COLUMNS[36], obj.playNum);
        values.put(DOWNLOAD_COLUMNS[37], obj.json);
        return values;
    }

    /**
     * With any code other than 18, 19 or 20, the values hold only the key. An insert then creates
     * a row with all payloads null, and an update rewrites only aId with the value it already has.
     */
    public static ContentValues buildCacheValues(String uniqueKey, CacheEntry obj, int requset) {
        ContentValues values = new ContentValues();
        values.put(CACHE_COLUMNS[1], uniqueKey);
        // 18: video info, 19: recommend info, 20: comment info
        if(requset == 18){
            values.put(CACHE_COLUMNS[2], obj.videoInfo);
        } else if(requset == 19){
            values.put(CACHE_COLUMNS[3], obj.recommendInfo);
        } else if(requset == 20){
            values.put(CACHE_COLUMNS[4], obj.commentInfo);
        }
        return values;
    }
}
