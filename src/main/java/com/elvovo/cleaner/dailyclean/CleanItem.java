/*
 * Holds one row of the clean list: a label, count, byte size and selection flag. Depending on the
 * kind of row, it also holds a CacheItem, an AppItem or a CacheRecord. CleanTask reads the
 * selection flag to decide what to delete. For other-cache rows, it also reads the record's path,
 * name and size.
 */
package com.elvovo.cleaner.dailyclean;

import com.elvovo.cleaner.db.CacheRecord;

import java.text.DecimalFormat;

public final class CleanItem {

	private CacheRecord record;
	private boolean selected;
	private CacheItem cacheItem;
	private AppItem appItem;
	private String label;
	private int count;
	private long size;

	public final CacheItem getCacheItem() {
		return cacheItem;
	}

	public final void setCacheItem(CacheItem item) {
		cacheItem = item;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String l) {
		label = l;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int c) {
		count = c;
	}

	public final AppItem getAppItem() {
		return appItem;
	}

	public final void setAppItem(AppItem item) {
		appItem = item;
	}

	/**
	 * Chooses the unit by whole divisions. For example, 500 gives "500B", 1536 gives "1.50KB", and
	 * 3145728 gives "3.00MB". The decimal separator comes from the default locale.
	 */
	public final String formatSize() {
		DecimalFormat decimalformat = new DecimalFormat("0.00");
		if (size / 1024L <= 0L)
			return new StringBuilder(String.valueOf(size)).append("B").toString();
		if (size / 0x100000L <= 0L)
			return (new StringBuilder(String.valueOf(decimalformat.format((double) size / 1024D)))).append("KB").toString();
		else
			return (new StringBuilder(String.valueOf(decimalformat.format((double) size / 1024D / 1024D)))).append("MB").toString();
	}

	public final void setSize(long l) {
		size = l;
	}

	public final long getSize() {
		return size;
	}

	public final CacheRecord getRecord() {
		return record;
	}

	public CleanItem() {
	}

	/**
	 * Rows built this way are the ones whose getRecord is non-null, as the other-cache groups in
	 * CleanTask require.
	 */
	public CleanItem(CacheRecord record) {
		this.record = record;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean b) {
		selected = b;
	}

}
