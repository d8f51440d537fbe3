/*
 * Receives the result of a freeStorageAndNotify request. It calls CacheManager.clearBusy with
 * false and then releases the waiting FreeStorageTask. It does this whatever the package name and
 * success flag are.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.pm.IPackageDataObserver;

final class FreeStorageObserver extends IPackageDataObserver.Stub {

    final FreeStorageTask owner;

    FreeStorageObserver(FreeStorageTask task) {
        owner = task;
    }

    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        CacheManager.clearBusy(owner.owner, false);
        // Counting down lets FreeStorageTask.freeStorage return from its wait.
        owner.latch.countDown();
    }
}
