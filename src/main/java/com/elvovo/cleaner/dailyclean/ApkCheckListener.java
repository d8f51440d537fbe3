/*
 * Keeps the selection state in step when an APK child checkbox changes: it stores the new state on
 * the item, adds or removes that APK's size in the shared DailyClean.selectedSize, then re-derives
 * the group's checkbox from its children and asks the adapter to redraw.
 */
package com.elvovo.cleaner.dailyclean;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

/**
 * Reacts to an APK child checkbox. Sizes come from getAppItem().getSize(), matching the group
 * handler.
 */
final class ApkCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int index;

	private final CleanItem item;
	final CleanAdapter adapter;

	ApkCheckListener(CleanAdapter adapter, CleanItem item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		item.setSelected(isChecked);
		if (isChecked) {
			DailyClean.selectedSize += item.getAppItem().getSize();
		} else {
			DailyClean.selectedSize -= item.getAppItem().getSize();
		}
		// The scan stops at the first unselected "apk" child, so the group reads as selected only
		// when every child is; a group with no children also ends up marked selected.
		boolean selected = true;
		int i = 0;
		while (true) {
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("apk")).isSelected()) {
					selected = false;
					break;
				}
				i++;
			} else {
				break;
			}
		}
		// The group flag is written only after the item's own flag changed above, so the scan
		// already sees the new state.
		adapter.groupSelected[index] = selected;
		adapter.notifyDataSetChanged();
	}
}
