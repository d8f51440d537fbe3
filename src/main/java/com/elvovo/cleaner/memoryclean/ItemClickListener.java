/*
 * Flips a row's checked flag on tap, then notifies the adapter so getView redraws the checkbox
 * from the item.
 */
package com.elvovo.cleaner.memoryclean;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final MemoryActivity activity;

	ItemClickListener(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		((AppProcessItem) activity.visibleItems.get(position)).setChecked(!((AppProcessItem) activity.visibleItems
				.get(position)).isChecked());
		activity.adapter.notifyDataSetChanged();
	}
}
