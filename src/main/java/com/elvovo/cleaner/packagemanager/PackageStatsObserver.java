/*
 * Receives one package's size report and records it. A successful report becomes a CacheItem
 * appended to the activity's appItems. Every report, whether it succeeded or not, advances the
 * shared loadedCount. The report that brings the count up to the number of installed apps sets
 * loaded and sends message 1 to the handler. Both writes here take the activity's lock because
 * reports for different packages can arrive at the same time.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Message;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class PackageStatsObserver extends IPackageStatsObserver.Stub {
    final StartManagerActivity activity;

    PackageStatsObserver(StartManagerActivity activity) {
        this.activity = activity;
    }

    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded) {
            try {
                // The item gets the package name, the label, the icon, the code size and the data
                // size. If the package can no longer be found, it is logged and left out, but it
                // is still counted below.
                CacheItem localCacheItem = new CacheItem(
                        stats.packageName,
                        this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(stats.packageName,
                                PackageManager.GET_META_DATA)).toString(),
                        this.activity.packageManager.getApplicationIcon(stats.packageName),
                        stats.codeSize, stats.dataSize);
                this.activity.lock.lock();
                this.activity.appItems.add(localCacheItem);
                this.activity.lock.unlock();
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
        }
        this.activity.lock.lock();
        try {
            this.activity.loadedCount++;
            // For example, with 40 installed apps, the 40th report to arrive sends the message,
            // whatever order the reports come in.
            if (this.activity.loadedCount >= this.activity.installedApps.size()) {
                this.activity.loaded = true;
                Message localMessage = StartManagerActivity.handler.obtainMessage();
                localMessage.what = 1;
                StartManagerActivity.handler.sendMessage(localMessage);
            }
            this.activity.lock.unlock();
        } catch (Exception localException) {
            this.activity.lock.unlock();
        }
    }
}
