/*
 * Handles one package's size report during the cache scan. Every report first advances the task's
 * counter and publishes progress. A successful report that arrives while the scan is running adds
 * a CacheItem when the cache exceeds 20480 bytes, and also adds that size to appCacheSize. A
 * report for the last app in installedApps ends the scan and releases the task's latch.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

final class PackageStatsObserver extends IPackageStatsObserver.Stub {

    final CacheScanTask owner;

    PackageStatsObserver(CacheScanTask cachescantask) {
        owner = cachescantask;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {

        Integer[] progress = new Integer[1];
        int i = owner.scannedCount;
        owner.scannedCount = i + 1;
        // The published value is the count before the increment, so the first report publishes 1.
        progress[0] = Integer.valueOf(i);
        owner.publishScanProgress(progress);
        // Failed reports, and reports that arrive after running was cleared, still count toward
        // progress and still reach the end check below.
        if (succeeded && owner.owner.running) {
            try {
                if (packageStats.cacheSize > 20480L) {
                    owner.owner.items.add(new CacheItem(packageStats.packageName, owner.owner.packageManager.getApplicationLabel(owner.owner.packageManager.getApplicationInfo(packageStats.packageName, PackageManager.GET_META_DATA)).toString(), owner.owner.packageManager.getApplicationIcon(packageStats.packageName), packageStats.cacheSize));
                    DailyClean.appCacheSize += packageStats.cacheSize;
                    // scanningName feeds the status line that RefreshRunnable shows.
                    DailyClean.scanningName = owner.owner.packageManager.getApplicationLabel(owner.owner.packageManager.getApplicationInfo(packageStats.packageName, PackageManager.GET_META_DATA)).toString();
                }

            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                // A package that cannot be found is skipped, and the scan goes on.
                namenotfoundexception.printStackTrace();
            }

        }

        // The end is detected by package name, not by count. The latch therefore opens only when
        // the report for that particular last app arrives.
        if (packageStats.packageName.equals(((ApplicationInfo) owner.installedApps.get(owner.installedApps.size() - 1)).packageName)) {
            owner.owner.running = false;
            owner.latch.countDown();
        }
    }
}
