/*
 * Handles taps on the clean button. When no scan is running, it starts a CleanTask if anything is
 * selected, or shows a toast otherwise. During a scan, it stops the scan instead: it clears the
 * scanning flags, cancels the running tasks, and shows whatever results have been gathered.
 */
package com.elvovo.cleaner.dailyclean;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvovo.cleaner.R;

final class CleanButtonClickListener implements android.view.View.OnClickListener {

	final DailyClean owner;

	CleanButtonClickListener(DailyClean dailyclean) {
		owner = dailyclean;
	}

	@Override
	public final void onClick(View view) {
		if (!owner.scanning)
			if (DailyClean.selectedSize != 0L) {
				// The button stays disabled until CleanTask.onPostExecute makes it clickable
				// again, so a second tap cannot start another clean.
				owner.cleanButton.setClickable(false);
				(new CleanTask(owner)).execute(new Void[0]);
			} else {
				Toast.makeText(owner.getApplicationContext(), R.string.please_select, Toast.LENGTH_LONG).show();
			}
		else {

            DailyClean.setScanning(owner, false);
            // Clearing cacheManager.running makes CacheScanTask skip its remaining requests and
            // makes PackageStatsObserver stop adding items.
            owner.scanner.active = false;
            owner.cacheManager.running = false;
            if (owner.cacheManager != null && owner.cacheManager.scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            	// cancel(true) interrupts the background thread, which ends CacheScanTask's latch
            	// wait, and the task returns the items gathered so far.
            	owner.cacheManager.scanTask.cancel(true);
            }
            if (owner.refreshTask != null && owner.refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
            	owner.refreshTask.cancel(true);
            }
            owner.totalSizeView.setTextSize(25F);
            owner.cleanButton.setText(owner.getResources().getString(R.string.clean_cache));
            // The result list is built from the cache items collected so far when the adapter does
            // not exist yet.
            if (owner.listAdapter == null) {
                owner.cacheItems.clear();
                owner.cacheItems.addAll(owner.cacheManager.getItems());
                owner.buildCacheGroup();
                DailyClean.refreshSelection(owner);
                // Hides the scan panel.
                owner.scanLayout.setVisibility(View.GONE);
            }
            owner.listAdapter.setData(owner.childList);
            owner.listAdapter.notifyDataSetChanged();

		}
	}
}
