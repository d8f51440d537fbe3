/*
 * Updates the scan screen. It rebinds the group adapter to scanGroups and shows the same five-part
 * total as ProgressUpdateRunnable. It then sets the shared status view to the scanning label, a
 * colon, and the current app name.
 */
package com.elvovo.cleaner.dailyclean;

import com.elvovo.cleaner.R;

final class RefreshRunnable implements Runnable {

    final RefreshTimerTask task;

    RefreshRunnable(RefreshTimerTask timerTask) {
        task = timerTask;
    }

    @Override
    public final void run() {
        task.owner.groupAdapter.setItems(task.owner.scanGroups);
        task.owner.groupAdapter.notifyDataSetChanged();
        task.owner.totalSizeView.setText(SizeFormatter.formatSize(DailyClean.appCacheSize + DailyClean.tempSize + DailyClean.apkSize + DailyClean.bigFileSize + DailyClean.otherCacheSize));
        StringBuilder stringbuilder = new  StringBuilder (String.valueOf(task.owner.getResources().getString(R.string.scanning)));
        String name;
        // A null name leaves only the label and colon. For example, "Scanning:" with nothing after
        // it.
        if (DailyClean.scanningName != null)
            name = DailyClean.scanningName;
        else
            name = "";
        DailyClean.scanStatusView.setText(stringbuilder.append(":").append(name).toString());
    }
}
