package com.syvolin.cloud.newCloud.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The local list of cloud clips the user downloaded (or is downloading), kept per account in a
 * small SQLite table. The playback screen adds a record when a download starts; the download
 * managers and the download screens update its status (0 done, 1 downloading, 2 failed), path,
 * progress and size; the download screens list and delete them.
 */
public class CloudRecordManager {
    private static final String TAG = "CloudRecordManager";
    private static final String DB_NAME = "cloud_record.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "cloud_record";

    private static final CloudRecordManager instance = new CloudRecordManager();

    private RecordDbHelper dbHelper;

    public static CloudRecordManager getInstance() {
        return instance;
    }

    /**
     * Opens the table. Callers that run before any init (the download screens) fall back to the
     * application context.
     */
    public synchronized void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new RecordDbHelper(context.getApplicationContext());
        }
    }

    private synchronized SQLiteDatabase db() {
        if (dbHelper == null) {
            init(AppContextHolder.INSTANCE.getAppContext());
        }
        return dbHelper.getWritableDatabase();
    }

    /** Stores a new record and gives it its id. */
    public synchronized void addRecord(CloudRecordInfo info) {
        long id = db().insert(TABLE, null, toValues(info));
        info.id = (int) id;
        Logger.d(TAG, "addRecord id : " + id);
    }

    /** Saves the record's current state under its id. */
    public synchronized void updateRecord(CloudRecordInfo info) {
        db().update(TABLE, toValues(info), "id = ?", new String[]{String.valueOf(info.id)});
    }

    /** The account's records, newest first. */
    public synchronized List<CloudRecordInfo> getRecords(String userId) {
        List<CloudRecordInfo> list = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE, null, "userId = ?", new String[]{userId == null ? "" : userId},
                null, null, "createTime DESC, id DESC")) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    /**
     * Deletes the records and the clip files they downloaded. Answers false when the table could
     * not be changed; nothing is deleted then.
     */
    public synchronized boolean deleteRecords(List<CloudRecordInfo> infos) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (CloudRecordInfo info : infos) {
                db.delete(TABLE, "id = ?", new String[]{String.valueOf(info.id)});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(TAG, "deleteRecords failed : " + e);
            return false;
        } finally {
            db.endTransaction();
        }
        for (CloudRecordInfo info : infos) {
            deleteFile(info.filePath);
            deleteFile(info.filePath2);
        }
        return true;
    }

    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private static ContentValues toValues(CloudRecordInfo info) {
        ContentValues values = new ContentValues();
        values.put("userId", info.userId);
        values.put("uid", info.uid);
        values.put("videoSpeed", info.videoSpeed);
        values.put("videoUrl", info.videoUrl);
        values.put("startTime", info.startTime);
        values.put("endTime", info.endTime);
        values.put("createTime", info.createTime);
        values.put("status", info.status);
        values.put("filePath", info.filePath);
        values.put("filePath2", info.filePath2);
        values.put("timezoneId", info.timezoneId);
        values.put("cloudType", info.cloudType);
        values.put("groupId", info.groupId);
        values.put("ipcType", info.ipcType);
        values.put("progress", info.progress);
        values.put("size", info.size);
        return values;
    }

    private static CloudRecordInfo fromCursor(Cursor c) {
        CloudRecordInfo info = new CloudRecordInfo();
        info.id = c.getInt(c.getColumnIndexOrThrow("id"));
        info.userId = c.getString(c.getColumnIndexOrThrow("userId"));
        info.uid = c.getString(c.getColumnIndexOrThrow("uid"));
        info.videoSpeed = c.getInt(c.getColumnIndexOrThrow("videoSpeed"));
        info.videoUrl = c.getString(c.getColumnIndexOrThrow("videoUrl"));
        info.startTime = c.getLong(c.getColumnIndexOrThrow("startTime"));
        info.endTime = c.getLong(c.getColumnIndexOrThrow("endTime"));
        info.createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
        info.status = c.getInt(c.getColumnIndexOrThrow("status"));
        info.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
        info.filePath2 = c.getString(c.getColumnIndexOrThrow("filePath2"));
        info.timezoneId = c.getString(c.getColumnIndexOrThrow("timezoneId"));
        info.cloudType = c.getInt(c.getColumnIndexOrThrow("cloudType"));
        String groupId = c.getString(c.getColumnIndexOrThrow("groupId"));
        info.groupId = groupId == null ? "" : groupId;
        int ipcType = c.getColumnIndexOrThrow("ipcType");
        info.ipcType = c.isNull(ipcType) ? null : c.getInt(ipcType);
        info.progress = c.getInt(c.getColumnIndexOrThrow("progress"));
        info.size = c.getInt(c.getColumnIndexOrThrow("size"));
        return info;
    }

    private static final class RecordDbHelper extends SQLiteOpenHelper {
        RecordDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, uid TEXT, videoSpeed INTEGER, "
                    + "videoUrl TEXT, startTime INTEGER, endTime INTEGER, createTime INTEGER, status INTEGER, "
                    + "filePath TEXT, filePath2 TEXT, timezoneId TEXT, cloudType INTEGER, groupId TEXT, "
                    + "ipcType INTEGER, progress INTEGER, size INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
