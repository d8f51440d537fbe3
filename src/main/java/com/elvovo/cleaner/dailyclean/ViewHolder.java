package com.elvovo.cleaner.dailyclean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row, icon, name, detail, size and checkbox, together with the
 * adapter that owns it.
 */
final class ViewHolder {
	ImageView icon;
	TextView nameView;
	TextView detailView;
	TextView sizeView;
	CheckBox checkBox;
	final CleanAdapter adapter;

	ViewHolder(CleanAdapter adapter) {
		this.adapter = adapter;
	}
}
