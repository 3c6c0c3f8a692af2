/*
 * Persists download records in one SQLite table, turning each DownloadObject into a row and back.
 * Writes go through toContentValues and reads through cursorToDownloadObject, and both address
 * columns by their position in COLUMNS. The array order, the CREATE TABLE text and both mappers
 * must therefore change together. Rows are matched by the pair tId and aId rather than by _id.
 * Each batch method wraps its loop in a transaction on the shared AppAdapter, and the add and
 * update methods return how many objects they could not write.
 */
package com.download.v1.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.ShortVideoObject;

import java.util.ArrayList;
import java.util.List;

import framework.base.core.download.DownloadState;
import video.yixia.tv.lab.utils.StringUtils;
import video.yixia.tv.lab.logger.LogUtils;

public class ShortDownRecordOperator implements DownloadRecordOperator {

	public static final String TABLE_NAME = "short_download_tbl";

	/**
	 * A name's index in this array is the column number used by both mappers and by the projection
	 * in queryDownloads. Index 0 is _id. Appending new names at the end keeps the existing indices
	 * unchanged.
	 */
	public static final String[] COLUMNS = {BaseColumns._ID, "aId", "tId",
			"downloadUrl", "imgUrl", "downloadFileDir", "fileName",
			"fileSize", "soForSize", "videoDuration", "paused_reason",
			"display_type", "errorCode", "status", "progress", "source",
			"seq" ,"downloadWay" , "addTime" , "needdel" , "etag" , "btFiles" 
			, "ytVid", "ytCode", "type", "showName", "webUrl", "btFilesprogress", "endTime", "apiStatus"
			,"showDown", "duration", "playDuration", "oriRecType", "recType"
	};

	/**
	 * The not-null columns are aId, tId, downloadUrl, downloadFileDir, display_type, status and
	 * downloadWay. The paused_reason, display_type and status columns hold enum ordinals rather
	 * than names.
	 */
	public static final String CREATE_TABLE_SQL = "create table "
			+ TABLE_NAME // short_download_tbl
			+ "(" + COLUMNS[0]// _id
			+ " integer primary key autoincrement," + COLUMNS[1] + " text not null,"// aid
			+ COLUMNS[2] + " text not null," + COLUMNS[3] + " text not null, " // tid
			+ COLUMNS[4] + " text , " + COLUMNS[5]
			+ " text not null, " + COLUMNS[6] + " text , " + COLUMNS[7]
			+ " long , " + COLUMNS[8] + " long , " + COLUMNS[9] + " long , "// fileSize,
			// soForSize,videoDuration
			+ COLUMNS[10] + " integer, " + COLUMNS[11] + " integer not null, "// paused_reason,
			// display_type
			+ COLUMNS[12] + " text, " + COLUMNS[13] + " integer not null, " // errorCode
			// ,
			// status
			+ COLUMNS[14] + " integer, " + COLUMNS[15] + " text, " + COLUMNS[16]
					+ " integer, " + COLUMNS[17] + " integer not null, "
					+ COLUMNS[18] + " long, " + COLUMNS[19] +" integer, " + COLUMNS[20]+" text, " + COLUMNS[21]+" text, " + COLUMNS[22]+" text, " + COLUMNS[23]+" integer, " + COLUMNS[24]+" text, " + COLUMNS[25]+" text, " + COLUMNS[26]+" text, " + COLUMNS[27]+" text, " +  COLUMNS[28]+" long, " +  COLUMNS[29]+" integer, " +  COLUMNS[30]+" integer, "+ COLUMNS[31] + " text, " + COLUMNS[32] + " integer, " + COLUMNS[33] + " text, " + COLUMNS[34]
					+ " text);";

	public static final String TAG = "ShortDownRecordOperatorExt";

	/**
	 * Shared adapter over the database. Update and insert calls use its database field directly,
	 * while query and delete go through adapter methods.
	 */
	private AppAdapter dbAdapter;

	public ShortDownRecordOperator(AppAdapter dbAdapter) {
		super();
		this.dbAdapter = dbAdapter;
		// The adapter is opened once here, and no method in this class opens or closes it again,
		// so every later call relies on it staying open.
		this.dbAdapter.open();
	}

	/**
	 * @param cursor
	 * @return DownloadObject
	 */
	public static DownloadObject cursorToDownloadObject(Cursor cursor) {
		// Expects the cursor to sit on a row whose columns follow COLUMNS order, which
		// queryDownloads ensures by projecting COLUMNS. Any other projection shifts every index
		// below.
		DownloadObject object = null;
		String aId = cursor.getString(1);
		String tId = cursor.getString(2);
		// The subclass is chosen from column 23, the ytCode column: a value of 2 yields a
		// ShortVideoObject, and any other value yields a plain DownloadObject.
		int type = cursor.getInt(23);
		if (type == 2) {
			object = new ShortVideoObject(aId, tId);
		} else {
			object = new DownloadObject(aId, tId);
		}
		object.id = cursor.getInt(0);
		object.downloadUrl = StringUtils.nullToDefault(cursor.getString(3), "");
		object.imgUrl = StringUtils.nullToDefault(cursor.getString(4), "");
		object.downloadFileDir = StringUtils.nullToDefault(cursor.getString(5), "");
		object.fileName = StringUtils.nullToDefault(cursor.getString(6), "");
		object.fileSize = cursor.getLong(7);
		object.soForSize = cursor.getLong(8);	
		object.videoDuration = cursor.getLong(9);
		int pos = cursor.getInt(10);
		// Stored ordinals index straight into values(), so reordering or removing constants in
		// DownloadMode, DisplayType or DownloadState changes how existing rows are read.
		object.pausedReason = DownloadObject.DownloadMode.values()[StringUtils.intOrDefault(
				pos, DownloadObject.DownloadMode.MANUALLY.ordinal())];

		int pos2 = cursor.getInt(11);
		object.displayType = DownloadObject.DisplayType.values()[StringUtils.intOrDefault(
				pos2, DownloadObject.DisplayType.SINGLE_EPISODE.ordinal())];
		object.errorCode = cursor.getString(12);
		int pos3 = cursor.getInt(13);
		object.state = DownloadState.values()[StringUtils.intOrDefault(pos3,
				DownloadState.WAITING.ordinal())];
		object.progress = cursor.getInt(14);
		object.source = cursor.getString(15);
		object.seq = cursor.getInt(16);
		object.downloadWay = cursor.getInt(17);
		object.addTime = cursor.getLong(18);
		object.needDel = cursor.getInt(19);
		object.etag = cursor.getString(20);
		object.btFiles = cursor.getString(21);
		object.ytVid = cursor.getString(22);
		// Column 23 is read again here into ytCode. It is the same value that picked the subclass
		// above.
		object.ytCode = cursor.getInt(23);
		object.type = cursor.getString(24);
		object.showName = cursor.getString(25);
		// A row with an empty or missing showName takes fileName as its display name instead.
		if (TextUtils.isEmpty(object.showName)) {
			object.showName = object.fileName;
		}

		object.webUrl = cursor.getString(26);
		object.btFilesProgress = cursor.getString(27);
		object.endTime = cursor.getLong(28);
		object.apiStatus = cursor.getInt(29);
		object.showDown = cursor.getInt(30);
		object.duration = cursor.getString(31);
		object.playDuration = cursor.getInt(32);
		object.oriRecType = cursor.getString(33);
		object.recType = cursor.getString(34);
		return object;
	}

	/**
	 * 将 DownloadObject 数据转换成 ContentValues 格式
	 * @param object
	 * @return
	 */
	private ContentValues toContentValues(DownloadObject object,
			String comment) {
		// Every column except _id is written, and _id is assigned by SQLite on insert, so the same
		// values serve both the update and the insert paths.
		ContentValues values = new ContentValues();
		values.put(COLUMNS[1], object.aId);
		values.put(COLUMNS[2], object.tId);
		// downloadUrl is declared not null, so a null becomes an empty string. Other not-null text
		// columns such as aId, tId and downloadFileDir are passed as they are, and a null in any
		// of them makes an insert fail.
		values.put(COLUMNS[3], object.downloadUrl == null ? "" : object.downloadUrl);
		values.put(COLUMNS[4], object.imgUrl);
		values.put(COLUMNS[5], object.downloadFileDir);
		values.put(COLUMNS[6], object.fileName);
		values.put(COLUMNS[7], object.fileSize);
		values.put(COLUMNS[8], object.soForSize);
		values.put(COLUMNS[9], object.videoDuration);
		// Enums are stored by ordinal to match the values()[...] lookups in
		// cursorToDownloadObject. A null pausedReason, displayType or state throws
		// NullPointerException here.
		values.put(COLUMNS[10], object.pausedReason.ordinal());
		values.put(COLUMNS[11], object.displayType.ordinal());
		values.put(COLUMNS[12], object.errorCode);
		values.put(COLUMNS[13], object.state.ordinal());
		values.put(COLUMNS[14], object.progress);
		values.put(COLUMNS[15], object.source);
		values.put(COLUMNS[16], object.seq);
		values.put(COLUMNS[17], object.downloadWay);
		values.put(COLUMNS[18], object.addTime);
		values.put(COLUMNS[19], object.needDel);
		values.put(COLUMNS[20], object.etag);
		values.put(COLUMNS[21], object.btFiles);
		values.put(COLUMNS[22], object.ytVid);
		values.put(COLUMNS[23], object.ytCode); 
		values.put(COLUMNS[24], object.type);
		values.put(COLUMNS[25], object.showName);
		values.put(COLUMNS[26], object.webUrl);
		values.put(COLUMNS[27], object.btFilesProgress);
		values.put(COLUMNS[28], object.endTime);
		values.put(COLUMNS[29], object.apiStatus);
		values.put(COLUMNS[30], object.showDown);
		values.put(COLUMNS[31], object.duration);
		values.put(COLUMNS[32], object.playDuration);
		values.put(COLUMNS[33], object.oriRecType);
		values.put(COLUMNS[34], object.recType);
		return values;
	}

	@Override
	public int addOrUpdateDownloads(List<DownloadObject> objects) {
        // The start time is taken only when debug logging is on, since it is used only for the
        // timing log below.
        long useTime = LogUtils.isDebug() ? System.currentTimeMillis() : 0;

		if (objects == null) {
			return 0;
		}
        int ret = 0;
        try {
            dbAdapter.beginTransaction();
            for (int i = 0, size = objects.size(); i < size; i++) {
                DownloadObject object = objects.get(i);
                ContentValues values = toContentValues(object, "updateOrAddDownloadRecord");
                // Tries an update first, matching the row by tId and aId. With CONFLICT_IGNORE, a
                // row that hits a constraint is skipped rather than aborting, so it counts as 0
                // affected rows.
                int updated = dbAdapter.database.updateWithOnConflict(TABLE_NAME, values, COLUMNS[2] + "=? and " + COLUMNS[1] + "=? ",
                        new String[]{object.tId, object.aId}, SQLiteDatabase.CONFLICT_IGNORE);
                // When no row matched, the values are inserted as a new row. insert returns -1 on
                // failure, and only that case is counted. For example, three objects where two
                // update and one insert fails return 1.
                long insertId  = updated > 0 ? updated : dbAdapter.database.insert(TABLE_NAME, null, values);
                if (insertId == -1) {
                    ret++;
                }
            }
            // Reached only after every object has been processed. An exception in the loop skips
            // this call.
            dbAdapter.setTransactionSuccessful();
        } catch (Exception e){
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
            // Any exception reports the whole list as failed, including objects written before the
            // throw.
            ret = objects.size();
        } finally {
            // Runs in finally so the transaction begun above is ended whether or not the loop
            // threw.
            dbAdapter.endTransaction();
        }
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "updateDownloads use Time:" + (System.currentTimeMillis() - useTime));
        }
		return ret;
	}

	@Override
	public List<DownloadObject> queryDownloads() {
	    long useTime = System.currentTimeMillis();
		List<DownloadObject> downloadObjects = new ArrayList<DownloadObject>();
		// No selection is passed, so every row is returned. Projecting COLUMNS is what makes the
		// fixed indices in cursorToDownloadObject valid.
		Cursor cursor = dbAdapter.query(TABLE_NAME, COLUMNS, null, null, null);

        try {
            // A null cursor leaves the list empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    downloadObjects.add(cursorToDownloadObject(cursor));
                }
            }
        } finally {
           if (cursor != null) {
               cursor.close();
           }
        }
		LogUtils.debug(TAG, "getDownloadObjects size：" + downloadObjects.size() + " and use Time:" +(System.currentTimeMillis() - useTime));
		return downloadObjects;
	}

	@Override
	public void deleteDownloads(List<DownloadObject> objects) {
	    long useTime = System.currentTimeMillis();
		if (objects == null) {
			return;
		}

        int ret = 0;
        try {
            dbAdapter.beginTransaction();
            for (int i = 0, size = objects.size(); i < size; i++) {
                DownloadObject object = objects.get(i);
                // Deletes by the same tId and aId pair that the update paths match on.
                int count = this.dbAdapter.delete(TABLE_NAME, COLUMNS[2]
                        + "=? and " + COLUMNS[1] + "=? ", new String[]{object.tId , object.aId});

                // Only deletes that removed exactly one row are counted, and the count is only
                // logged. A key matching several rows, or none, adds nothing.
                if (count == 1) {
                    ret++;
                }
            }
            dbAdapter.setTransactionSuccessful();
        } catch (Exception e){
            // Exceptions are logged and swallowed, so the caller gets no signal of which rows were
            // removed.
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
        } finally {
            dbAdapter.endTransaction();
        }
        LogUtils.debug(TAG, "deleteDownloads delete:" + ret);
        LogUtils.debug(TAG, "deleteDownloads use Time:" + (System.currentTimeMillis() - useTime));
	}

	@Override
	public int updateDownloads(List<DownloadObject> objects) {
		long useTime = System.currentTimeMillis();
        if (objects == null) {
            return 0;
        }
        int ret = 0;

        try {
            dbAdapter.beginTransaction();
            for (int i = 0, size = objects.size(); i < size; i++) {
                DownloadObject object = objects.get(i);
                ContentValues values = toContentValues(object, "updateDownloadRecord");
                // Unlike addOrUpdateDownloads, a missing row is not inserted; it only counts as a
                // failure.
                int index = dbAdapter.database.update(TABLE_NAME, values, COLUMNS[2] + "=? and " + COLUMNS[1] + "=? ",
                        new String[]{object.tId, object.aId});

                if (index < 1) {
                    ret ++ ;
                }
            }
            dbAdapter.setTransactionSuccessful();
        } catch (Exception e){
            // On exception, every object in the list counts as failed.
            ret = objects.size();
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
        } finally {
            dbAdapter.endTransaction();
        }

		if (LogUtils.isDebug()) {
		    LogUtils.debug(TAG, "updateDownloadRecord use Time:" + (System.currentTimeMillis() - useTime));
		}
		return ret;
	}

    /**
     * Single-object form of updateDownloads. It returns 0 when the row was updated or the object
     * is null, and 1 when no row matched or the update threw.
     */
    public int updateDownload(DownloadObject object) {
        long useTime = System.currentTimeMillis();
        if (object == null) {
            return 0;
        }
        int ret = 0;

        try {
            dbAdapter.beginTransaction();
            ContentValues values = toContentValues(object, "updateDownloadRecord");
            int index = dbAdapter.database.update(TABLE_NAME, values, COLUMNS[2] + "=? and " + COLUMNS[1] + "=? ",
                    new String[]{object.tId, object.aId});

            if (index < 1) {
                ret ++ ;
            }
            dbAdapter.setTransactionSuccessful();
        } catch (Exception e){
            LogUtils.debug(TAG, "Exception in deleteDownloadRecordByWhereCondition: " + e);
            ret = 1;
        } finally {
            dbAdapter.endTransaction();
        }

        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "updateDownloadRecord use Time:" + (System.currentTimeMillis() - useTime));
        }
        return ret;
    }

}
