package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;

/**
 * Orders CacheItems by getSize, largest first; every element must be a CacheItem.
 */
final class CleanItemCountComparator implements Comparator {

	final DailyClean owner;

	CleanItemCountComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		CacheItem cacheitem = (CacheItem) obj;
		CacheItem cacheitem1 = (CacheItem) obj1;
		return Long.compare(cacheitem1.getSize(), cacheitem.getSize());

	}
}
