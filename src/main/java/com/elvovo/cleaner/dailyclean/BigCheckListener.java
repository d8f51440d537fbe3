package com.elvovo.cleaner.dailyclean;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

/**
 * Reacts to a big-file child checkbox. The new state z is applied as given rather than toggled.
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

	public final void onCheckedChanged(CompoundButton b, boolean z) {
		boolean h;
		item.setSelected(z);
		if (z) {
			DailyClean.selectedSize += item.getSize();
		} else {
			DailyClean.selectedSize -= item.getSize();
		}
		// The group flag is true only if every "big" child is selected, and also when the list is
		// empty.
		h = true;
		int i = 0;
		while (true) {
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("big")).isSelected()) {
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
