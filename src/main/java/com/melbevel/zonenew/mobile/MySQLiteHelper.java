/*
 * Creates and versions a local SQLite database with one message table that has an autoincrement id
 * and text columns for message, date-time, sender and title. onCreate runs the create statement
 * the first time the file is opened at version 1. onUpgrade drops the table and builds it again,
 * so every stored row is lost when the version number rises.
 */
package com.melbevel.zonenew.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_GCM_MESSAGE = "tbl_gcm_message";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_DATETIME = "date_time";
    public static final String COLUMN_SENDER = "sender";
    public static final String COLUMN_TITLE = "title";
    private static final String DATABASE_NAME = "gcmmessage.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The statement is assembled from the column constants, so renaming a constant changes the
     * schema only for newly created databases, not for files that already exist.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_GCM_MESSAGE + "("
            + COLUMN_ID + " INTEGER primary key autoincrement, " +
            COLUMN_MESSAGE + " TEXT ," +
            COLUMN_DATETIME + " TEXT," +
            COLUMN_SENDER + " TEXT," +
            COLUMN_TITLE + " TEXT);";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GCM_MESSAGE);
        onCreate(db);
    }

}
