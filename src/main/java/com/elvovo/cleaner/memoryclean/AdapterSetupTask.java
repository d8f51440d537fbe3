/*
 * Runs on the UI thread once LoadProcessesTask has filled visibleItems with user items. It enables
 * the clean button, binds a ProcessListAdapter over that same list, swaps the scanning view for
 * the list and installs tap-to-toggle.
 */
package com.elvovo.cleaner.memoryclean;

import android.view.View;

final class AdapterSetupTask implements Runnable {
	final MemoryActivity activity;

	AdapterSetupTask(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final void run() {
		activity.cleanButton.setClickable(true);
		activity.adapter = new ProcessListAdapter(
				activity.getApplicationContext(), activity.visibleItems);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setVisibility(View.VISIBLE);
		activity.scanningView.setVisibility(View.GONE);
		activity.listView.setClickable(false);
		activity.listView.setOnItemClickListener(new ItemClickListener(activity));
		
	}
}
