/*
 * Copies a row checkbox's new state into its AppProcessItem, so the flag that CleanClickListener
 * reads follows the screen.
 */
package com.elvovo.cleaner.memoryclean;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxListener implements View.OnClickListener {
	final ProcessListAdapter adapter;
	private final AppProcessItem item;

	CheckBoxListener(ProcessListAdapter processListAdapter,
			AppProcessItem appProcessItem) {
		adapter = processListAdapter;
		item = appProcessItem;
	}

	public final void onClick(View v) {
		CheckBox checkbox = (CheckBox) v;
		item.setChecked(checkbox.isChecked());
	}
}
