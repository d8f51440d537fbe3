package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Orders lists of child maps by the summed record size of their "otherCache" items, largest total
 * first.
 */
final class OtherCacheSizeComparator implements Comparator {

	final DailyClean owner;

	OtherCacheSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		long l = 0L;
		long l1 = 0L;
		List list = (List) obj1;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Map secondMap = (Map) iterator.next();
            l1 += ((CleanItem) secondMap.get("otherCache")).getRecord().getSize();
        }

        List firstList = (List) obj;
        for (Iterator firstIterator = firstList.iterator(); firstIterator.hasNext();) {
            Map firstMap = (Map) firstIterator.next();
            l += ((CleanItem) firstMap.get("otherCache")).getRecord().getSize();
        }
		// Totals of 300 for obj and 500 for obj1 give 200, whose sign places the 500 list first.
		long l2 = l1 - l;
		return Long.signum(l2);
	}
}
