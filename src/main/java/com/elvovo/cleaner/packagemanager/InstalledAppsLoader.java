/*
 * Runs on the background thread started in StartManagerActivity.onCreate. It collects the
 * non-system apps into the activity's installedApps and then requests their sizes. installedApps
 * is filled before fetchPackageSizes runs because each size callback compares its count against
 * that list's size.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.pm.ApplicationInfo;

final class InstalledAppsLoader implements Runnable {
    final StartManagerActivity activity;

    InstalledAppsLoader(StartManagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        for (ApplicationInfo localApplicationInfo : this.activity.packageManager
                .getInstalledApplications(0)) {
            // Only apps without ApplicationInfo.FLAG_SYSTEM are kept.
            if ((localApplicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                this.activity.installedApps.add(localApplicationInfo);
            }
        }
        this.activity.fetchPackageSizes(this.activity.installedApps);
    }
}
