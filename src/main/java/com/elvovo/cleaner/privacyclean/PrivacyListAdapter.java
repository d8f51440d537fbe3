package com.elvovo.cleaner.privacyclean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

/**
 * The two rows of PrivacyActivity, the clipboard and the call log. Rows read the activity's counts
 * and checks each time they are drawn; a checkbox click copies its state back.
 */
final class PrivacyListAdapter extends BaseAdapter implements View.OnClickListener {
	private static final int[] NAMES = { R.string.clipboard, R.string.call_log };
	private static final int[] ICONS = { android.R.drawable.ic_menu_edit,
			android.R.drawable.sym_action_call };

	private final PrivacyActivity activity;
	private final LayoutInflater inflater;

	PrivacyListAdapter(PrivacyActivity privacyActivity) {
		activity = privacyActivity;
		inflater = LayoutInflater.from(privacyActivity);
	}

	public final int getCount() {
		return NAMES.length;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		if (cv == null) {
			cv = inflater.inflate(R.layout.temp_list_item, parent, false);
		}

		((ImageView) cv.findViewById(R.id.app_icon)).setImageResource(ICONS[position]);
		((TextView) cv.findViewById(R.id.app_name)).setText(NAMES[position]);
		((TextView) cv.findViewById(R.id.app_size)).setText(activity.getString(
				R.string.privacy_entries, activity.counts[position]));
		CheckBox checkBox = (CheckBox) cv.findViewById(R.id.item_check);
		checkBox.setChecked(activity.checked[position]);
		// The tag tells a reused row's checkbox which row it now shows.
		checkBox.setTag(position);
		checkBox.setOnClickListener(this);
		return cv;
	}

	public final void onClick(View v) {
		activity.checked[(Integer) v.getTag()] = ((CheckBox) v).isChecked();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
