/*
 * Toggles one APK row on a click and keeps DailyClean.selectedSize in step by adding or removing
 * that APK's size. It then marks the group selected only if all its "apk" children are selected,
 * and has the adapter redraw.
 */
package com.elvovo.cleaner.dailyclean;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * A click on an APK row toggles the item. Its size is taken from getAppItem(), as in the group
 * handler.
 */
final class ApkClickListener implements View.OnClickListener {
	private final int index;
	private final CleanItem item;
	final CleanAdapter adapter;

	ApkClickListener(CleanAdapter adapter, CleanItem item, int index) {
		this.adapter = adapter;
		this.item = item;
		this.index = index;
	}

	public final void onClick(View v) {
		// The state is flipped rather than read from the view, so the size step below follows the
		// flipped value; two clicks add and then remove the same size.
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			DailyClean.selectedSize += item.getAppItem().getSize();
		} else {
			DailyClean.selectedSize -= item.getAppItem().getSize();
		}
		boolean allSelected = true;
		int i = 0;
		// Stops at the first unselected child, and an empty child list leaves the group marked
		// selected.
		while (true) {
			if (i < ((List) adapter.children.get(index)).size()) {
				if (!((CleanItem) ((Map) ((List) adapter.children.get(index))
						.get(i)).get("apk")).isSelected()) {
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
