package com.elvovo.cleaner.dailyclean;

import android.widget.TextView;

import com.elvovo.cleaner.R;

final class ProgressUpdateRunnable implements Runnable {

    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask progresstimertask) {
        task = progresstimertask;
    }

    @Override
    public final void run() {
        // Always shows the total cleanable size across all five categories.
        TextView textview = task.owner.totalSizeView;
        String s = task.owner.getResources().getString(R.string.cleanable);
        Object args[] = new Object[1];
        SizeFormatter formatter = task.owner.sizeFormatter;
        args[0] = SizeFormatter.formatSize(DailyClean.tempSize + DailyClean.appCacheSize + DailyClean.apkSize + DailyClean.otherCacheSize + DailyClean.bigFileSize);
        textview.setText(String.format(s, args));
        // While CleanTask is deleting, the status shows the current file; otherwise the selected
        // size, or the cleaned total once nothing is selected.
        if (!task.owner.deleting) {
            if (DailyClean.selectedSize != 0L) {
                TextView textview1 = task.owner.statusView;
                String s2 = task.owner.getResources().getString(R.string.selected);
                Object selectedArgs[] = new Object[1];
                SizeFormatter formatter2 = task.owner.sizeFormatter;
                selectedArgs[0] = SizeFormatter.formatSize(DailyClean.selectedSize);
                textview1.setText(String.format(s2, selectedArgs));
            } else {
                TextView textview2 = task.owner.statusView;
                String s3 = task.owner.getResources().getString(R.string.cleaned);
                Object cleanedArgs[] = new Object[1];
                SizeFormatter formatter3 = task.owner.sizeFormatter;
                cleanedArgs[0] = SizeFormatter.formatSize(task.owner.cleanedSize);
                textview2.setText(String.format(s3, cleanedArgs));
            }
        } else {
            // cleaningName is the last file CleanTask started to delete.
            task.owner.statusView.setText(String.format(task.owner.getResources().getString(R.string.cleanning), DailyClean.cleaningName));
        }
    }
}
