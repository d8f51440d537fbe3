package com.elvovo.cleaner.dailyclean;

import com.elvovo.cleaner.db.CacheRecord;

import java.util.Comparator;

/**
 * Orders CacheRecord objects by getSize, largest first. For example, records of 300 and 900 put
 * 900 first.
 */
final class RecordSizeComparator implements Comparator {

	final DailyClean owner;

	RecordSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object first, Object second) {
		CacheRecord firstRecord = (CacheRecord) first;
		CacheRecord secondRecord = (CacheRecord) second;
		return Long.compare(secondRecord.getSize(), firstRecord.getSize());
	}
}
