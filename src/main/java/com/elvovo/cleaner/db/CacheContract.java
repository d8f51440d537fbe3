/*
 * Names the cache database file, the provider authority and the path used to reach the cache.
 */
package com.elvovo.cleaner.db;

import android.net.Uri;

/** 内部数据库 */
public interface CacheContract {

	String DB_NAME = "clean_cache.db";
	String AUTHORITY = "asif.clean";

	String CACHE_PATH_NAME = "cache_path";
	String CACHE_IDFOR_URI = "_id";
	Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + CACHE_PATH_NAME);
}
