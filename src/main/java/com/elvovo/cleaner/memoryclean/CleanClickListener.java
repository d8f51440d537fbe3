/*
 * Handles the clean button. After loading ends, it kills every checked visible item, also
 * force-stopping through root when forceStop is set. It then drops those items, refreshes the list
 * and the memory figures, and otherwise shows a hint toast.
 */
package com.elvovo.cleaner.memoryclean;

import android.view.View;
import android.widget.Toast;

import com.elvovo.cleaner.R;

import java.util.ArrayList;
import java.util.List;

final class CleanClickListener implements View.OnClickListener {
	final MemoryActivity activity;

	CleanClickListener(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final void onClick(View v) {
		// Ignored while the list is still loading; see MemoryActivity.loading.
		if (!activity.loading) {
			
			// Cleaned items are gathered and removed after the loop, so visibleItems keeps its
			// indexes while being walked.
			List selectedItems = new ArrayList();
			int i=0;
			while(i<activity.visibleItems.size()){
				AppProcessItem item= (AppProcessItem) activity.visibleItems.get(i);
				if (item.isChecked()) {
					if (activity.forceStop)
						item.killProcessesAndStop();
					else
						item.killProcesses();

					selectedItems.add(item);
				}
				i++;
			}

			if (!selectedItems.isEmpty()) {
				activity.visibleItems.removeAll(selectedItems);
				activity.adapter.notifyDataSetChanged();
				// Rereads available RAM and toasts the gain against the previous reading.
				activity.refreshMemoryInfo();
				
			} else {
				Toast toast = Toast.makeText(activity.getApplicationContext(),
						R.string.please_select, 1000);
				toast.show();
			}

		} else {
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.please_wait,
					1000);

			toast.show();
		}
	}
}
