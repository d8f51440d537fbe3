/*
 * Compares two lists of other-cache rows by their total record size, so lists with larger totals
 * sort first. Each row is a map whose "otherCache" CleanItem must have a record. An empty list
 * totals 0, so it sorts after any list with a positive total.
 */
package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OtherCacheSizeComparator implements Comparator {

	final DailyClean owner;

	OtherCacheSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object first, Object second) {
		long firstSize = 0L;
		long secondSize = 0L;
		List secondList = (List) second;
        for (Iterator secondIterator = secondList.iterator(); secondIterator.hasNext();) {
            Map secondMap = (Map) secondIterator.next();
            secondSize += ((CleanItem) secondMap.get("otherCache")).getRecord().getSize();
        }

        List firstList = (List) first;
        for (Iterator firstIterator = firstList.iterator(); firstIterator.hasNext();) {
            Map firstMap = (Map) firstIterator.next();
            firstSize += ((CleanItem) firstMap.get("otherCache")).getRecord().getSize();
        }
		// Totals of 300 for first and 500 for second give 200, whose sign places the 500 list
		// first.
		return Long.signum(secondSize - firstSize);
	}
}
