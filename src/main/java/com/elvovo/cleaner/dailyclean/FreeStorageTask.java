/*
 * Asks the package manager to free storage on the data partition, waits for the result, and then
 * tells the callback that it has finished. The request and the wait run on the background thread.
 * FreeStorageObserver ends the wait, and onPostExecute calls callback.onFinished. execute must be
 * given at least one non-null Long, the requested byte count.
 */
package com.elvovo.cleaner.dailyclean;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import java.util.concurrent.CountDownLatch;

final class FreeStorageTask extends AsyncTask<Long, Long, Long> {

    final CacheManager owner;
    CountDownLatch latch = new CountDownLatch(1);

    FreeStorageTask(CacheManager cacheManager) {
        owner = cacheManager;
    }

    @Override
    protected final Long doInBackground(Long... params) {
        return freeStorage(params);
    }

    @Override
    protected final void onPostExecute(Long result) {
        if (owner.callback != null) {
            result.longValue();
            owner.callback.onFinished();
        }
    }

    @Override
    protected final void onPreExecute() {
        if (owner.callback != null) {
            CacheCallback callback = owner.callback;
        }
    }

    private Long freeStorage(Long... params) {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The target is the free space now plus twice the request. For example, 1000 free blocks
        // of 4096 bytes with a request of 500 give 4097000. The cast to long keeps the block
        // product from overflowing int.
        long l = (long) statfs.getFreeBlocks() * statfs.getBlockSize() + 2L * params[0];
        if (!CacheManager.callPackageManager(owner, "freeStorageAndNotify", new Object[] {
            Long.valueOf(l), new FreeStorageObserver(this)
        })) {
            // No report will come, so the observer is told of the failure here.
            new FreeStorageObserver(this).onRemoveCompleted(null, false);
        }
        try {
            // An interrupt ends the wait early.
            latch.await();
        } catch (InterruptedException e) {
        }
        // Returns the amount requested, not an amount actually freed.
        return params[0];
    }
}
