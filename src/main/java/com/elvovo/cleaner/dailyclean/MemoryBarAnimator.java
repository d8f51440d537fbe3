/*
 * Steps the memory bar one level per run, down to 0 and then up to 100 - memoryPercent. It reposts
 * itself until progress passes that level, then resets the activity's animation state.
 */
package com.elvovo.cleaner.dailyclean;

final class MemoryBarAnimator implements Runnable {

    final FunctionMainActivity activity;

    MemoryBarAnimator(FunctionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With 75% free the climb is 25 steps of 500/25 = 20 ms, about half a second.
        long delay = 500 / (100 - activity.memoryPercent);
        if (activity.memoryBarProgress == 100 || activity.memoryDirection) {
            activity.memoryDirection = true;
            activity.memoryBarProgress--;
        }
        if (activity.memoryBarProgress == -1 || !activity.memoryDirection) {
            activity.memoryDirection = false;
            activity.memoryBarProgress++;
        }
        if (activity.memoryBarProgress <= 100 - activity.memoryPercent) {
            activity.memoryBar.setLevel(activity.memoryBarProgress);
            activity.memoryBar.postDelayed(this, delay);
        } else {
            activity.memoryDirection = true;
            activity.memoryAnimating = false;
            activity.memoryBarProgress = 0;
        }
    }

}
