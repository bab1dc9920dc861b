/*
 * Keeps the signed-in user's email, password and type in a one-table SQLite database. userInsert
 * wipes the table before inserting, so it holds at most one row; userInformation reads that row
 * back as a map keyed by the column names, which other screens test for size and for the
 * "user_type" value. Each method opens its own database handle and closes it before returning.
 */
package com.ralrinex.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class ChitChatSQL extends SQLiteOpenHelper {
	private final static String DATABASE_NAME = "rcschool.db";
	private final static int DATABASE_VERSION = 1;
	
	// 表名
	private final static String USER_TABLE = "user_table";

	// 字段名称
	private final static String USER_EMAIL = "user_email";
	private final static String USER_PWD = "user_pwd";
	private final static String USER_TYPE = "user_type";
	


	public ChitChatSQL(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + USER_TABLE + " (" + USER_EMAIL + " text," + USER_PWD
				+ " text," + USER_TYPE + " text)";

		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the stored user, so the user has to log in again.
		db.execSQL("drop table if exists " + USER_TABLE);
		onCreate(db);
	}

	public Map<String, String> userInformation() {
		SQLiteDatabase db = this.getReadableDatabase();
		Map<String, String> map = new HashMap<String, String>();
		String sql = "select * from " + USER_TABLE;
		Cursor cursor = db.rawQuery(sql, null);
		// Each row replaces the map, so with several rows only the last would be returned; with no
		// rows the empty map created above is returned.
		while (cursor.moveToNext()) {
			map = new HashMap<String, String>();
			map.put(USER_EMAIL, cursor.getString(cursor.getColumnIndex(USER_EMAIL)));
			map.put(USER_PWD, cursor.getString(cursor.getColumnIndex(USER_PWD)));
			map.put(USER_TYPE, cursor.getString(cursor.getColumnIndex(USER_TYPE)));
		}
		cursor.close();
		db.close();
		return map;
	}

	public long userInsert(String user_email, String pwd, String type) {

		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		// Clearing first keeps the table at a single row.
		db.delete(USER_TABLE, null, null);
		ContentValues cv = new ContentValues();
		cv.put(USER_EMAIL, user_email);
		cv.put(USER_PWD, pwd);
		cv.put(USER_TYPE, type);
		rowId = db.insert(USER_TABLE, null, cv);

		db.close();
		return rowId;
	}

	public long userDelete() {
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		rowId = db.delete(USER_TABLE, null, null);
		db.close();
		return rowId;

	}

	/**
	 * id names the column and cent is its new value; with no where clause every row, which is the
	 * one user row, is updated.
	 */
	public void updateUser(String cent, String id) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(id, cent);
			db.update(USER_TABLE, cv, null, null);
			db.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
