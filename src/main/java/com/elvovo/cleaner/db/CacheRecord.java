package com.elvovo.cleaner.db;

/**
 * One row of the cache table whose folder exists: the app's name, the folder's path relative to
 * the storage root (starting with "/") and the bytes it holds.
 */
public final class CacheRecord {

	private final String name;
	private final String path;
	private final long size;

	public CacheRecord(String name, String path, long size) {
		this.name = name;
		this.path = path;
		this.size = size;
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}

	public final long getSize() {
		return size;
	}
}
