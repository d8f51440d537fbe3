/*
 * Combines four completion messages, with what values 1 to 4, into a set of finished flags. Every
 * message, including one with another what value, refreshes the scan progress through
 * owner.updateScanProgress. Once all four flags are set, it switches the screen from the scan view
 * to the result view.
 */
package com.elvovo.cleaner.dailyclean;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvovo.cleaner.R;

public final class CleanHandler extends Handler {

    final DailyClean owner;
    /**
     * Index i is set by the message with what i+1. Nothing here resets the flags, so a repeated
     * message leaves its flag set.
     */
    private boolean finished[] = new boolean[4];

    public CleanHandler(DailyClean dailyclean) {
        owner = dailyclean;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1)
            finished[0] = true;
        else

            if (message.what == 2)
                finished[1] = true;
            else

                if (message.what == 3)
                    finished[2] = true;
                else

                    if (message.what == 4)
                        finished[3] = true;
        owner.updateScanProgress(finished);

        // The result view is shown only after all four parts have reported, in any order.
        if (finished[0] && finished[1] && finished[2] && finished[3]) {

            owner.totalSizeView.setTextSize(25F);
            owner.cleanButton.setText(owner.getResources().getString(R.string.clean_cache));
            if (owner.listAdapter == null) {
                DailyClean.setScanning(owner, false);
                DailyClean.refreshSelection(owner);

                owner.scanLayout.setVisibility(View.GONE);
            }

        }
        super.handleMessage(message);
    }
}
