/*
 * Orders File objects by length, largest first. For example, files of 10 and 4 bytes sort 10
 * first. A missing file reports length 0, so it sorts after files with content.
 */
package com.elvovo.cleaner.dailyclean;

import java.io.File;
import java.util.Comparator;

final class FileSizeComparator implements Comparator {

	final DailyClean owner;

	FileSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object first, Object second) {
		File firstFile = (File) first;
		File secondFile = (File) second;
		return Long.compare(secondFile.length(), firstFile.length());
	}
}
