/*
 * Creates the SQLite file behind the provider, with two tables of identical shape, turbo_list and
 * white_list, each row holding a package name and a user id. SQLiteOpenHelper calls onCreate only
 * the first time the file is opened, and the empty onUpgrade means raising DATABASE_VERSION
 * changes no existing table.
 */
package com.obvivex.onekeyclean.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	public static final String DATABASE_NAME = "gamespace.db";
	public static final int DATABASE_VERSION = 1;
	public static final String CREATE_TURBO_LIST_TABLE = "CREATE TABLE IF NOT EXISTS turbo_list(_id INTEGER PRIMARY KEY,"//db _id
		+ "package_name TEXT,"//包名
		+ "user_id TEXT"//用户id
		+");";
	
	public static final String CREATE_WHITE_LIST_TABLE = "CREATE TABLE IF NOT EXISTS white_list(_id INTEGER PRIMARY KEY,"//db _id
		+ "package_name TEXT,"//包名
		+ "user_id TEXT"//用户id
		+");";
	
	
	public DBHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS in both statements lets them run against a file that already holds the
		// tables without throwing.
		db.execSQL(CREATE_TURBO_LIST_TABLE);
		db.execSQL(CREATE_WHITE_LIST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
