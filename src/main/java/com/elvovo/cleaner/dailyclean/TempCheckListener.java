/*
 * Applies a temp-file checkbox change to its item, moves DailyClean.selectedSize by the item's
 * size, then sets the group flag to whether all "temp" children are selected and refreshes the
 * adapter.
 */
package com.elvovo.cleaner.dailyclean;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

/**
 * Reacts to a temp-file child checkbox. The new state is applied as given rather than toggled.
 */
final class TempCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final CleanItem item;
	private final int index;
	final CleanAdapter adapter;

	TempCheckListener(CleanAdapter adapter, CleanItem item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		item.setSelected(isChecked);
		if (isChecked) {
			// Temp rows use the item's own getSize, the same value the group handler uses for
			// group 1.
			DailyClean.selectedSize += item.getSize();
		} else {
			DailyClean.selectedSize -= item.getSize();
		}
		boolean allSelected = true;
		int i = 0;
		while (true) {
			// Stops at the first unselected child; with no children the group stays marked
			// selected.
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("temp")).isSelected()) {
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
