package com.elvovo.cleaner.dailyclean;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

/**
 * Reacts to a temp-file child checkbox. The new state z is applied as given rather than toggled.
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

	public final void onCheckedChanged(CompoundButton b, boolean z) {
		item.setSelected(z);
		if (z) {
			DailyClean.selectedSize += item.getSize();
		} else {
			DailyClean.selectedSize -= item.getSize();
		}
		// The group flag is true only if every "temp" child is selected, and also when the list is
		// empty.
		boolean h = true;
		int i = 0;
		while (true) {
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("temp")).isSelected()) {
					h = false;
					break;
				}
				i++;
			} else {
				break;
			}
		}
		adapter.groupSelected[index] = h;
		adapter.notifyDataSetChanged();
	}
}
