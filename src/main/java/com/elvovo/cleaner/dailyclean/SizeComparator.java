package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;

final class SizeComparator implements Comparator {
	final CacheScanner scanner;

	/**
	 * Larger sizes sort first because the second size is compared with the first.
	 */
	public final int compare(Object first, Object second) {
		AppItem firstApp = (AppItem) first;
		AppItem secondApp = (AppItem) second;
		return Long.compare(secondApp.getSize(), firstApp.getSize());
	}

	SizeComparator(CacheScanner scanner) {
		this.scanner = scanner;
	}
}
