/*
 * Reads and writes push messages in the tbl_gcm_message table through MySQLiteHelper. open must
 * run before save, any delete or get, since it sets the database those methods use; close closes
 * the helper. Rows are read newest first by id.
 */
package com.melbevel.zonenew.mobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FcmMessageDataSource {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * The order fixes the column indexes 0 to 4 that cursorToGcmMessage reads.
	 */
	private String[] allColumns = { "id",
			"date_time",
			"message",
			"title",
			"sender" };

	public FcmMessageDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		dbHelper.onOpen(database);
		// This handle is the one every later insert, delete and query uses.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void save(String dateTime, String message,
			String sender, String title) {
		Log.e("GCMDATA SOURCE", "in save()");
		ContentValues values = new ContentValues();
		values.put("date_time", dateTime);
		values.put("message", message);
		values.put("sender", sender);
		values.put("title", title);

		database.insert("tbl_gcm_message", null, values);
	}

public void deleteall(){
		
		database.delete("tbl_gcm_message", null, null);
		
	}
	
	public void delete(String beforeDate) {
		Log.i("FcmMessageDataSource", "delete:beforeDate:" + beforeDate);

		// The stored text goes through SQLite's datetime() before the comparison; text that
		// function cannot parse gives NULL, and such rows match nothing and stay.
		database.delete("tbl_gcm_message",
				" datetime("
						+ "date_time" + ") < ?",
				new String[] { beforeDate });
	}
	
	public void deletemsg(int id) {
		Log.i("FcmMessageDataSource", "delete:message:" + id);

		// The int id is concatenated into the where clause, so it can only contribute digits and a
		// sign.
		database.delete("tbl_gcm_message",
				"id" + "="
						+ id,
				null);
	}

	/**
	 * Orders by id descending with limitStr as the SQL LIMIT, so "1000" returns at most the 1000
	 * newest rows. On an empty table moveToFirst finds nothing, the loop never runs and an empty
	 * list is returned.
	 */
	public List<FcmMessage> get(String limitStr) {
		List<FcmMessage> concalls = new ArrayList<FcmMessage>();
		Cursor cursor = database.query("tbl_gcm_message",
				allColumns, null, null, null, null,
				"id" + " DESC", limitStr);


		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			FcmMessage cc = cursorToGcmMessage(cursor);
			concalls.add(cc);
			cursor.moveToNext();
		}
		cursor.close();
		return concalls;
	}

	private FcmMessage cursorToGcmMessage(Cursor cursor) {
		FcmMessage fcmMessage = new FcmMessage();
		fcmMessage.setId(cursor.getInt(0));
		fcmMessage.setDateTime(cursor.getString(1));
		fcmMessage.setMessage(cursor.getString(2));
		fcmMessage.setTitle(cursor.getString(3));
		fcmMessage.setSender(cursor.getString(4));
		return fcmMessage;
	}

	private static final String tag = "FcmMessageDataSource";

}
