/*
 * Asks the provider at CONTENT_URI for all cache rows with the PROJECTION columns, unfiltered and
 * unsorted.
 */
package com.elvovo.cleaner.db;

import android.content.ContentResolver;
import android.database.Cursor;

public final class CacheQueryHelper {

	public static Cursor queryCache(ContentResolver contentResolver) {
		return contentResolver.query(CacheContract.CONTENT_URI, CacheColumns.PROJECTION, null, null, null);
	}
}
