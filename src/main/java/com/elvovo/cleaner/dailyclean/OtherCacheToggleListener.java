/*
 * Does the same as OtherCacheClickListener: toggles the item, adds or removes the size of the
 * given CacheRecord in DailyClean.selectedSize, re-derives the group flag from its "otherCache"
 * children and redraws.
 */
package com.elvovo.cleaner.dailyclean;

import android.view.View;

import com.elvovo.cleaner.db.CacheRecord;

import java.util.List;
import java.util.Map;

final class OtherCacheToggleListener implements View.OnClickListener {
	private final int index;
	private final CleanItem item;
	private final CacheRecord summary;
	final CleanAdapter adapter;

	OtherCacheToggleListener(CleanAdapter adapter, CleanItem item,
			CacheRecord summary, int index) {
		this.adapter = adapter;
		this.item = item;
		this.summary = summary;
		this.index = index;
	}

	public final void onClick(View v) {
		// Flipped first, so isSelected below tells whether the size is added or removed.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			DailyClean.selectedSize += summary.getSize();
		} else {
			DailyClean.selectedSize -= summary.getSize();
		}
		boolean allSelected = true;
		int i = 0;
		while (true) {
			// The group flag stays true only if no child is unselected, including when there are
			// no children.
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children
						.get(index)).get(i)).get("otherCache")).isSelected()) {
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
