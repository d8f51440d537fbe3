/*
 * Shows the scan-progress list, with one row per group map. Each row shows the group's name and
 * either a spinner or a done icon, depending on checked[i]. Views are recycled through a
 * GroupViewHolder stored as the view's tag, so only new rows are inflated.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import java.util.List;
import java.util.Map;

final class GroupAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	/**
	 * Sized once from the first list. setItems keeps this array, so a later list must not be
	 * longer than the first.
	 */
	public boolean[] checked;
	/**
	 * Holds the holder of the row bound most recently.
	 */
	GroupViewHolder holder;
	final DailyClean owner;

	public GroupAdapter(DailyClean dailyclean, Context context, List list) {
		owner = dailyclean;
		items = list;
		inflater = LayoutInflater.from(context);
		checked = new boolean[items.size()];
	}

	public final void setItems(List list) {
		items = list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1;
        // A null view means there is no row to recycle, so a new one is inflated and its child
        // views are looked up once.
        if (view == null) {
            holder = new GroupViewHolder(this);
            view1 = inflater.inflate(R.layout.before_list, null);
            holder.groupName = (TextView) view1.findViewById(R.id.tv_group);
            holder.progressBar = (ProgressBar) view1.findViewById(R.id.item_pro);
            holder.doneIcon = (ImageView) view1.findViewById(R.id.item_iv);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (GroupViewHolder) view1.getTag();
        }

		// Each item is a Map whose "group" value is a GroupInfo.
		holder.groupName.setText(((GroupInfo) ((Map) items.get(i)).get("group")).name);
		// A finished group shows the done icon, one still scanning the spinner.
		if (checked[i]) {
			holder.progressBar.setVisibility(View.GONE);
			holder.doneIcon.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.doneIcon.setVisibility(View.GONE);
		}
		return view1;
	}
}
