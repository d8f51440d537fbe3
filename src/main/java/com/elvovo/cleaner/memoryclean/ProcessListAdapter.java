/*
 * Binds AppProcessItems to list rows showing icon, label, memory text and a checkbox. It works on
 * the same list object it was given, so adds and removals made elsewhere appear after
 * notifyDataSetChanged.
 */
package com.elvovo.cleaner.memoryclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import java.util.List;

public final class ProcessListAdapter extends BaseAdapter {
	public List items;
	private LayoutInflater inflater;

	public ProcessListAdapter(Context context, List listItems) {
		items = listItems;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View cv=convertView;
		// A recycled row is reused, so every field below must be set again for the current item.
		if (cv == null) {
			cv = inflater.inflate(R.layout.temp_list_item, null);
		}

		
		AppProcessItem listItem = (AppProcessItem) items.get(position);
		ImageView iconView = (ImageView) cv.findViewById(R.id.app_icon);
		TextView labelText = (TextView) cv.findViewById(R.id.app_name);
		TextView sizeText = (TextView) cv.findViewById(R.id.app_size);
		CheckBox checkBox = (CheckBox) cv.findViewById(R.id.item_check);

		iconView.setImageDrawable(listItem.getIcon());
		labelText.setText(listItem.getLabel());

		// Items still marked "loading" are measured on first display, here on the UI thread.
		if (listItem.memoryText.equals("loading")) {
			listItem.memoryText = listItem.measureMemory();
		}
		sizeText.setText(listItem.memoryText);
		checkBox.setChecked(listItem.isChecked());
		// A fresh listener is set each bind so a recycled checkbox writes to the item now shown,
		// not the one it showed before.
		checkBox.setOnClickListener(new CheckBoxListener(this, listItem));
	
		return cv;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}
}
