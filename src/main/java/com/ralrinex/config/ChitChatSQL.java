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
	private final static String CALLCAR_TABLE = "user_table";

	// 字段名称
	private final static String CALLCAR_USER_EMAIL = "user_email";
	private final static String CALLCAR_USER_PWD = "user_pwd";
	private final static String CALLCAR_USER_TYPE = "user_type";
	


	public ChitChatSQL(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + CALLCAR_TABLE + " (" + CALLCAR_USER_EMAIL + " text," + CALLCAR_USER_PWD
				+ " text," + CALLCAR_USER_TYPE + " text)";

		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + CALLCAR_TABLE);
		onCreate(db);
	}

	public Map<String, String> userInformation() {
		SQLiteDatabase db = this.getReadableDatabase();
		Map<String, String> map = new HashMap<String, String>();
		String sql = "select * from " + CALLCAR_TABLE;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			map = new HashMap<String, String>();
			map.put(CALLCAR_USER_EMAIL, cursor.getString(cursor.getColumnIndex(CALLCAR_USER_EMAIL)));
			map.put(CALLCAR_USER_PWD, cursor.getString(cursor.getColumnIndex(CALLCAR_USER_PWD)));
			map.put(CALLCAR_USER_TYPE, cursor.getString(cursor.getColumnIndex(CALLCAR_USER_TYPE)));
		}
		cursor.close();
		db.close();
		return map;
	}

	public long userInsert(String user_email, String pwd, String type) {

		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		db.delete(CALLCAR_TABLE, null, null);
		ContentValues cv = new ContentValues();
		cv.put(CALLCAR_USER_EMAIL, user_email);
		cv.put(CALLCAR_USER_PWD, pwd);
		cv.put(CALLCAR_USER_TYPE, type);
		rowId = db.insert(CALLCAR_TABLE, null, cv);

		db.close();
		return rowId;
	}

	public long userDelete() {
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		rowId = db.delete(CALLCAR_TABLE, null, null);
		db.close();
		return rowId;

	}

	public void updateUser(String cent, String id) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(id, cent);
			db.update(CALLCAR_TABLE, cv, null, null);
			db.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
