/*
 * Handles a click on a group checkbox: it flips the group's flag, applies it to the view, and
 * brings every child of that group to the same state while keeping DailyClean.selectedSize in
 * step. Group 0 adds or removes a single group size; groups 1, 2 and 3 work on "temp", "apk" and
 * "big" children; any higher index works on "otherCache" children. The adapter redraws at the end.
 */
package com.elvovo.cleaner.dailyclean;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;
import java.util.Map;

final class GroupCheckListener implements View.OnClickListener {
	private final int groupIndex;
	final CleanAdapter adapter;

	/**
	 * The second argument is the index of the group this listener serves.
	 */
	GroupCheckListener(CleanAdapter adapter, int p2) {
		this.adapter = adapter;
		this.groupIndex = p2;
	}

	public final void onClick(View v) {
		// The clicked view must be a CheckBox or the cast throws.
		CheckBox cb = (CheckBox) v;
		// The flag is flipped first and the checkbox is then set from it, so the view always shows
		// the stored flag.
		adapter.groupSelected[groupIndex] = (!adapter.groupSelected[groupIndex]);
		cb.setChecked(adapter.groupSelected[groupIndex]);
		if (adapter.groupSelected[groupIndex]) {
			switch (groupIndex) {
			case 0:
				// Group 0 has no per-child flags here; the whole group size from its GroupInfo is
				// added in one step.
				DailyClean.selectedSize += ((GroupInfo) ((Map) adapter.groups
						.get(0)).get("group")).size;
				break;
			case 1:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					// Only children not yet selected are added, so sizes are never counted twice:
					// with temp sizes 100, 200 and 300 where 200 was already selected, selecting
					// the group adds 400.
					if (!((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("temp")).isSelected()) {
						DailyClean.selectedSize += ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("temp"))
								.getSize();
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("temp"))
								.setSelected(true);
					}
				}
				break;
			case 2:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					if (!((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("apk")).isSelected()) {
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("apk"))
								.setSelected(true);
						// APK entries count the size from getAppItem(), not the item's own
						// getSize().
						DailyClean.selectedSize += ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("apk")).getAppItem()
								.getSize();
					}
				}
				break;
			case 3:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					if (!((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("big")).isSelected()) {
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("big"))
								.setSelected(true);
						// Big children count their own size, as the single big-file listeners do.
						DailyClean.selectedSize += ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("big")).getSize();
					}
				}
				break;
			default:
				// Indexes above 3 are cache groups; a negative index falls through here and only
				// the redraw happens.
				if (groupIndex > 3) {
					for (int i = 0; i < ((List) adapter.children.get(groupIndex))
							.size(); i++) {
						if (!((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("otherCache"))
								.isSelected()) {
							((CleanItem) ((Map) ((List) adapter.children
									.get(groupIndex)).get(i)).get("otherCache"))
									.setSelected(true);
							// Cache children count the size of their record rather than the item's
							// own size.
							DailyClean.selectedSize += ((CleanItem) ((Map) ((List) adapter.children
									.get(groupIndex)).get(i))
									.get("otherCache")).getRecord().getSize();
						}
					}
				}
				break;
			}
		} else {
			switch (groupIndex) {
			case 0:
				// Mirrors the select branch: group 0 removes the whole group size from its
				// GroupInfo.
				DailyClean.selectedSize -= ((GroupInfo) ((Map) adapter.groups
						.get(0)).get("group")).size;
				break;
			case 1:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					// Only selected children are cleared and subtracted, so unchecking a group
					// with 100 and 300 selected out of 100, 200, 300 removes 400.
					if (((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("temp")).isSelected()) {
						DailyClean.selectedSize -= ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("temp"))
								.getSize();
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("temp"))
								.setSelected(false);
					}
				}
				break;
			case 2:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					if (((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("apk")).isSelected()) {
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("apk"))
								.setSelected(false);
						DailyClean.selectedSize -= ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("apk")).getAppItem()
								.getSize();
					}
				}
				break;
			case 3:
				for (int i = 0; i < ((List) adapter.children.get(groupIndex))
						.size(); i++) {
					if (((CleanItem) ((Map) ((List) adapter.children
							.get(groupIndex)).get(i)).get("big")).isSelected()) {
						((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("big"))
								.setSelected(false);
						// Same size source as selecting, so a select followed by a deselect leaves
						// the total unchanged.
						DailyClean.selectedSize -= ((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("big")).getSize();
					}
				}
				break;
			default:
				if (groupIndex > 3) {
					for (int i = 0; i < ((List) adapter.children.get(groupIndex))
							.size(); i++) {
						if (((CleanItem) ((Map) ((List) adapter.children
								.get(groupIndex)).get(i)).get("otherCache"))
								.isSelected()) {
							((CleanItem) ((Map) ((List) adapter.children
									.get(groupIndex)).get(i)).get("otherCache"))
									.setSelected(false);
							// Subtracts the record size, matching what the select branch added.
							DailyClean.selectedSize -= ((CleanItem) ((Map) ((List) adapter.children
									.get(groupIndex)).get(i))
									.get("otherCache")).getRecord().getSize();
						}
					}
				}
				break;
			}
		}
		// One redraw after all children are updated lets the child rows show their new states.
		adapter.notifyDataSetChanged();
	}
}
