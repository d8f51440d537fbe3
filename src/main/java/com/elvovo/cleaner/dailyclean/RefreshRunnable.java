package com.elvovo.cleaner.dailyclean;

import android.widget.TextView;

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
        TextView textview = task.owner.totalSizeView;
        SizeFormatter formatter = task.owner.sizeFormatter;
        // The total is the sum of all five category sizes.
        textview.setText(SizeFormatter.formatSize(DailyClean.appCacheSize + DailyClean.tempSize + DailyClean.apkSize + DailyClean.bigFileSize + DailyClean.otherCacheSize));
        TextView textview1 = DailyClean.scanStatusView;
        StringBuilder stringbuilder = new  StringBuilder (String.valueOf(task.owner.getResources().getString(R.string.scanning)));
        String s;
        // Until a package has been named, the status shows the scanning label with an empty name
        // after the colon.
        if (DailyClean.scanningName != null)
            s = DailyClean.scanningName;
        else
            s = "";
        textview1.setText(stringbuilder.append(":").append(s).toString());
    }
}
