/*
 * Toggles a big-file row on click, adds or subtracts its own size in DailyClean.selectedSize, then
 * marks the group selected only when all "big" children are selected before asking the adapter to
 * redraw.
 */
package com.elvovo.cleaner.dailyclean;

import android.view.View;

import java.util.List;
import java.util.Map;

final class BigClickListener implements View.OnClickListener {
	private final int index;
	private final CleanItem item;
	final CleanAdapter adapter;

	BigClickListener(CleanAdapter adapter, CleanItem item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	public final void onClick(View v) {
		// Reading isSelected after the flip means the size is added when the row becomes selected
		// and removed when it is cleared.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			DailyClean.selectedSize += item.getSize();
		} else {
			DailyClean.selectedSize -= item.getSize();
		}
		boolean allSelected = true;
		int i = 0;
		while (true) {
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("big")).isSelected()) {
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
