package com.elvovo.cleaner.dailyclean;

import com.elvovo.cleaner.db.CacheRecord;

import java.util.Comparator;

/**
 * Orders CacheRecords by getSize, largest first.
 */
final class RecordSizeComparator implements Comparator {

	final DailyClean owner;

	RecordSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		CacheRecord record = (CacheRecord) obj;
		CacheRecord record1 = (CacheRecord) obj1;
		return Long.compare(record1.getSize(), record.getSize());
	}
}
