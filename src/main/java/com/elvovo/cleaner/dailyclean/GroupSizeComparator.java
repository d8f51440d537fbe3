package com.elvovo.cleaner.dailyclean;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders group maps by the size of the GroupInfo stored under "group", largest first. For example,
 * sizes 700 and 200 put 700 first. Every map must have that entry.
 */
final class GroupSizeComparator implements Comparator {

	final DailyClean owner;

	GroupSizeComparator(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final int compare(Object first, Object second) {
		Map firstMap = (Map) first;
		Map secondMap = (Map) second;
		GroupInfo secondGroup = (GroupInfo) secondMap.get("group");
		GroupInfo firstGroup = (GroupInfo) firstMap.get("group");
		return Long.compare(secondGroup.size, firstGroup.size);

	}
}
