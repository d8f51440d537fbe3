/*
 * Toggles one cache row on click, moves DailyClean.selectedSize by the size of the CacheRecord
 * given at construction, then marks the group selected only if all "otherCache" children are
 * selected and refreshes the adapter.
 */
package com.elvovo.cleaner.dailyclean;

import android.view.View;

import com.elvovo.cleaner.db.CacheRecord;

import java.util.List;
import java.util.Map;

final class OtherCacheClickListener implements View.OnClickListener {
	final CleanAdapter adapter;
	private final int index;
	private final CleanItem item;
	private final CacheRecord summary;

	OtherCacheClickListener(CleanAdapter adapter, CleanItem item,
			CacheRecord summary, int index) {
		this.adapter = adapter;
		this.item = item;
		this.summary = summary;
		this.index = index;
	}

	public final void onClick(View v) {
		// The size comes from the summary record, not from the item, so the record passed in must
		// belong to this item.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			DailyClean.selectedSize += summary.getSize();
		} else {
			DailyClean.selectedSize -= summary.getSize();
		}
		boolean allSelected = true;
		int i = 0;
		while (true) {
			// Breaks at the first unselected child; an empty group is left marked selected.
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("otherCache")).isSelected()) {
					allSelected = false;
					break;
				}
				i++;
			} else {
				break;
			}
		}
		adapter.groupSelected[index] = allSelected;
		adapter.notifyDataSetChanged();
	}
}
