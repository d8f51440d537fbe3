/*
 * On each timer tick, posts a ProgressUpdateRunnable to the owner's handler so the size and status
 * views are updated on that handler's thread.
 */
package com.elvovo.cleaner.dailyclean;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

    final DailyClean owner;

    ProgressTimerTask(DailyClean dailyclean) {
        owner = dailyclean;
    }

    @Override
    public final void run() {
        owner.handler.post(new ProgressUpdateRunnable(this));
    }
}
