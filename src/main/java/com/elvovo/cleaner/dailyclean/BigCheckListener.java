/*
 * Applies a big-file checkbox change to its item, moves the shared DailyClean.selectedSize by that
 * item's size, then sets the group flag to whether every "big" child is selected, and refreshes
 * the adapter.
 */
package com.elvovo.cleaner.dailyclean;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

/**
 * Reacts to a big-file child checkbox. The new state is applied as given rather than toggled.
 */
final class BigCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int index;
	private final CleanItem item;
	final CleanAdapter adapter;

	BigCheckListener(CleanAdapter adapter, CleanItem item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		boolean allSelected;
		item.setSelected(isChecked);
		if (isChecked) {
			// Big-file rows use the item's own getSize, unlike APK rows, which read the size
			// through getAppItem.
			DailyClean.selectedSize += item.getSize();
		} else {
			DailyClean.selectedSize -= item.getSize();
		}
		allSelected = true;
		int i = 0;
		// Ends at the first unselected child; if the group has no children the flag stays true.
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
