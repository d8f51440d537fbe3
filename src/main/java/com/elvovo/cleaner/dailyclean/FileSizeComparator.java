package com.elvovo.cleaner.dailyclean;

import java.io.File;
import java.util.Comparator;

final class FileSizeComparator implements Comparator {

	final DailyClean owner;

	FileSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		File file = (File) obj;
		File file1 = (File) obj1;
		// Largest file first; Long.compare keeps large lengths from overflowing the result.
		return Long.compare(file1.length(), file.length());
	}
}
