package com.elvovo.cleaner.dailyclean;

import java.util.TimerTask;

/**
 * On each timer tick, posts a RefreshRunnable to the owner's handler so the scan views are updated
 * on that handler's thread.
 */
final class RefreshTimerTask extends TimerTask {

    final DailyClean owner;

    RefreshTimerTask(DailyClean dailyclean) {
        owner = dailyclean;
    }

    @Override
    public final void run() {
        owner.handler.post(new RefreshRunnable(this));
    }
}
