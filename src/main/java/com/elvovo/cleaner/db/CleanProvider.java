/*
 * Serves queries on the cache_path table. A URI matcher picks either the whole table or one row by
 * id. The query then runs on the database that DatabaseManager opens by name, and the cursor it
 * returns is tied to the request URI for change notifications. Insert, delete, update and getType
 * only return null or zero.
 */
package com.elvovo.cleaner.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class CleanProvider extends ContentProvider {

	private static final UriMatcher URI_MATCHER;
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		// Code 1 matches the bare table URI, and code 2 adds one numeric segment, such as
		// cache_path/42.
		URI_MATCHER.addURI(CacheContract.AUTHORITY, CacheContract.CACHE_PATH_NAME, 1);
		URI_MATCHER.addURI(CacheContract.AUTHORITY, CacheContract.CACHE_PATH_NAME + "/#", 2);
	}
	
	private CacheDbHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new CacheDbHelper(getContext());
		return true;
	}
	
	// query
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int code = URI_MATCHER.match(uri);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (code) {
		case 1:
			qb.setTables(CacheContract.CACHE_PATH_NAME);
			break;
		case 2:
			qb.setTables(CacheContract.CACHE_PATH_NAME);
			qb.appendWhere(CacheContract.CACHE_IDFOR_URI + "=");
			// Segment 0 is cache_path, so segment 1 is the id: for cache_path/42 the clause
			// becomes _id=42, and the # pattern keeps the segment to digits.
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		}
		DatabaseManager.initialize(getContext());
		Cursor cursor = qb.query(
				DatabaseManager.getInstance().openDatabase(CacheContract.DB_NAME), 
				projection, 
				selection, 
				selectionArgs, 
				null, 
				null, 
				sortOrder);
        if (cursor != null) {
			// Observers of this URI's changes will mark the cursor for requery.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}
	
	// getType
	@Override
	public String getType(Uri uri) {
		return null;
	}
	
	// insert
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
	
	// delete
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
	
	// update
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
	
}
