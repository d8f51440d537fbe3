/*
 * Animates the storage bar like MemoryBarAnimator, but its end test is strict: with storagePercent
 * 60 it shows levels up to 39 and stops once progress reaches 40, leaving no animating flag to
 * clear.
 */
package com.elvovo.cleaner.dailyclean;

final class StorageBarAnimator implements Runnable {

    final FunctionMainActivity activity;

    StorageBarAnimator(FunctionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same pacing rule as the memory bar, in whole milliseconds: with 60% free each step waits
        // 500/40 = 12 ms.
        long delay = 500 / (100 - activity.storagePercent);
        if (activity.storageBarProgress == 100 || activity.storageDirection) {
            activity.storageDirection = true;
            activity.storageBarProgress--;
        }
        if (activity.storageBarProgress == -1 || !activity.storageDirection) {
            activity.storageDirection = false;
            activity.storageBarProgress++;
        }
        if (activity.storageBarProgress < 100 - activity.storagePercent) {
            activity.storageBar.setLevel(activity.storageBarProgress);
            activity.storageBar.postDelayed(this, delay);
        } else {
            activity.storageDirection = true;
            activity.storageBarProgress = 0;
        }
    }

}
