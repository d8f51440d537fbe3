package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;

/**
 * Orders CacheItems by getSize, largest first; every element must be a CacheItem.
 */
final class CacheItemSizeComparator implements Comparator {

	final DailyClean owner;

	CacheItemSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object first, Object second) {
		CacheItem firstItem = (CacheItem) first;
		CacheItem secondItem = (CacheItem) second;
		return Long.compare(secondItem.getSize(), firstItem.getSize());

	}
}
