/*
 * Refreshes the size and status text. The cleanable total is the sum of the five static group
 * sizes. For example, 1048576 of temp data plus 2097152 of app cache, with the others at zero,
 * formats 3145728. The status line shows the file being deleted while a clean runs. Otherwise it
 * shows the selected size, or the total cleaned so far when nothing is selected.
 */
package com.elvovo.cleaner.dailyclean;

import com.elvovo.cleaner.R;

final class ProgressUpdateRunnable implements Runnable {

    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask progresstimertask) {
        task = progresstimertask;
    }

    @Override
    public final void run() {
        String cleanableFormat = task.owner.getResources().getString(R.string.cleanable);
        Object args[] = new Object[1];
        args[0] = SizeFormatter.formatSize(DailyClean.tempSize + DailyClean.appCacheSize + DailyClean.apkSize + DailyClean.otherCacheSize + DailyClean.bigFileSize);
        task.owner.totalSizeView.setText(String.format(cleanableFormat, args));
        // deleting is set for the duration of CleanTask.doInBackground and cleared in its
        // onPostExecute.
        if (!task.owner.deleting) {
            // CleanTask.onPostExecute zeroes selectedSize, so the status line falls back to the
            // cleaned total right after a clean.
            if (DailyClean.selectedSize != 0L) {
                String selectedFormat = task.owner.getResources().getString(R.string.selected);
                Object selectedArgs[] = new Object[1];
                selectedArgs[0] = SizeFormatter.formatSize(DailyClean.selectedSize);
                task.owner.statusView.setText(String.format(selectedFormat, selectedArgs));
            } else {
                String cleanedFormat = task.owner.getResources().getString(R.string.cleaned);
                Object cleanedArgs[] = new Object[1];
                cleanedArgs[0] = SizeFormatter.formatSize(task.owner.cleanedSize);
                task.owner.statusView.setText(String.format(cleanedFormat, cleanedArgs));
            }
        } else {
            task.owner.statusView.setText(String.format(task.owner.getResources().getString(R.string.cleanning), DailyClean.cleaningName));
        }
    }
}
