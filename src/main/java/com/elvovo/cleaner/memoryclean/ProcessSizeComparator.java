/*
 * Orders AppProcessItems by their PSS totals, largest first, by subtracting the first total from
 * the second; the activity reference is only stored.
 */
package com.elvovo.cleaner.memoryclean;

import java.util.Comparator;

final class ProcessSizeComparator implements Comparator {
	final MemoryActivity activity;

	ProcessSizeComparator(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final int compare(Object first, Object second) {
		AppProcessItem item1 = (AppProcessItem) first;
		AppProcessItem item2 = (AppProcessItem) second;
		return (int) (item2.getTotalMemory() - item1.getTotalMemory());
	}
}
