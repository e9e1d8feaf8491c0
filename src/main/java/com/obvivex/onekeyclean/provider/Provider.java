/*
 * Exposes the two DBHelper tables to other components through content URIs under AUTHORITY, where
 * the path turbolist maps to turbo_list and whitelist maps to white_list. onCreate opens one
 * writable database that every later call shares, so no operation works before it has run. Each
 * operation first resolves the table through getTableName, then passes the selection straight to
 * SQLiteDatabase; insert and delete then notify observers of the same URI.
 */
package com.obvivex.onekeyclean.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class Provider extends ContentProvider {
	public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	public static final String AUTHORITY = "com.obvivex.onekeyclean.provider";
	public static final String TAG_TURBO = "turbolist";
	public static final String TAG_WHITE = "whitelist";
	
	public static final int ID_TURBO = 1;
	public static final int ID_WHITE = 2;
	
	public DBHelper dbHelper = null;
	public SQLiteDatabase database = null;
	
	public Context context;
	static {
		URI_MATCHER.addURI(AUTHORITY, TAG_TURBO, ID_TURBO);
		URI_MATCHER.addURI(AUTHORITY, TAG_WHITE, ID_WHITE);
	}

	/**
	 * Returns null for any URI the matcher does not know, such as turbolist/5, since only the bare
	 * paths are registered.
	 */
	public final String getTableName(Uri uri) {
		String tableName = null;
		switch (URI_MATCHER.match(uri)) {
		case ID_TURBO: {
			tableName = "turbo_list";
			break;
		}
		case ID_WHITE: {
			tableName = "white_list";
			break;
		}
		default:
			break;
		}
		return tableName;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String tableName = getTableName(uri);
		int count = database.delete(tableName, selection, selectionArgs);
		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String tableName = getTableName(uri);
		database.insert(tableName, null, values);
		context.getContentResolver().notifyChange(uri, null);
		// The returned URI is the one passed in, not one naming the new row.
		return uri;
	}

	@Override
	public boolean onCreate() {
		context = getContext();
		dbHelper = new DBHelper(context);
		database = dbHelper.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String tableName = getTableName(uri);
		return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
