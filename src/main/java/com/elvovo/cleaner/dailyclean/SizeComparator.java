package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;

final class SizeComparator implements Comparator {
	final CacheScanner scanner;

	/**
	 * Larger sizes sort first because the second size is compared with the first.
	 */
	public final int compare(Object obj1, Object obj2) {
		AppItem appItem1 = (AppItem) obj1;
		AppItem appItem2 = (AppItem) obj2;
		return Long.compare(appItem2.getSize(), appItem1.getSize());
	}

	SizeComparator(CacheScanner scanner) {
		this.scanner = scanner;
	}
}
