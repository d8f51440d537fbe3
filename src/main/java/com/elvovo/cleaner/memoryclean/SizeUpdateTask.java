/*
 * Runs on its own thread after the user list is built. It measures each system item, sorts the
 * system items by size, then posts ListUpdateTask so the UI thread appends them after the user
 * items.
 */
package com.elvovo.cleaner.memoryclean;

import java.util.Iterator;

final class SizeUpdateTask implements Runnable {
	final MemoryActivity activity;

	SizeUpdateTask(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final void run() {
		Iterator iterator = activity.systemItems.iterator();
		while (iterator.hasNext()) {
			AppProcessItem item = (AppProcessItem) iterator.next();
			item.memoryText = item.measureMemory();
		}

		activity.sortItems(activity.systemItems);
		final ListUpdateTask listUpdateTask = new ListUpdateTask(this);

		activity.listView.post(listUpdateTask);
	}
}
