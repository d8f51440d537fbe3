package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders group maps by the size of their "group" GroupInfo, largest first; every map must hold
 * that key.
 */
final class GroupSizeComparator implements Comparator {

	final DailyClean owner;

	GroupSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		Map map = (Map) obj;
		Map map1 = (Map) obj1;
		GroupInfo groupinfo1 = ((GroupInfo) map1.get("group"));
		GroupInfo groupinfo = (GroupInfo) map.get("group");
		return Long.compare(groupinfo1.size, groupinfo.size);

	}
}
