package com.elvovo.cleaner.memoryclean;

final class ListUpdateTask implements Runnable {
	final SizeUpdateTask task;

	ListUpdateTask(SizeUpdateTask sizeUpdateTask) {
		task = sizeUpdateTask;
	}

	/**
	 * Runs on the UI thread. System items go after the user items, and clearing loading enables
	 * the clean action.
	 */
	public final void run() {
		task.activity.visibleItems.addAll(task.activity.systemItems);

		if (task.activity.adapter != null)
			task.activity.adapter.notifyDataSetChanged();
		task.activity.loading = false;
	}
}
