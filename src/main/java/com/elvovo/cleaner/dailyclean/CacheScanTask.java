/*
 * Measures the cache size of every installed app and hands the results to the CacheManager's
 * callback. onPreExecute loads the installed-app list on the UI thread. doInBackground then
 * requests size info for each app, passing a PackageStatsObserver for each request. The observers
 * add entries to owner.items, and the one reporting on the last listed app counts the latch down.
 * The background thread waits on that latch and returns owner.items, which onPostExecute passes to
 * callback.onResult.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class CacheScanTask extends AsyncTask<Void, Integer, List<CacheItem>> {

    final CacheManager owner;
    /**
     * Stays null if the lookup in onPreExecute threw, and in that case scanPackages returns null.
     */
    List installedApps;
    /**
     * Released once, by the observer that reports on the last entry of installedApps.
     */
    CountDownLatch latch = new CountDownLatch(1);
    /**
     * Starts at 1, so the first report publishes 1, the second 2, and so on.
     */
    int scannedCount = 1;

    @Override
    protected final List<CacheItem> doInBackground(Void... params) {
        return scanPackages();
    }

    @Override
    protected final void onPostExecute(List result) {
        List<CacheItem> list = (List<CacheItem>)result;
        if (owner.callback != null)
            owner.callback.onResult(list);
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        if (owner.callback != null) {
            CacheCallback cachecallback = owner.callback;
            int i = values[0].intValue();
            int j = installedApps.size();
        }
    }

    CacheScanTask(CacheManager cachemanager) {
        owner = cachemanager;
    }

    @Override
    protected final void onPreExecute() {
        try {
            installedApps = owner.packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        } catch (RuntimeException runtimeexception) {
            runtimeexception.printStackTrace();
        }
        if (owner.callback != null && installedApps != null) {
            int i = installedApps.size();
        }
    }

    // Lets the stats observer report progress through the protected publishProgress.
    final void publishScanProgress(Integer... values) {
        publishProgress(values);
    }

    private List scanPackages() {
        String tag = CacheManager.TAG;
        if (installedApps != null) {
            for (ApplicationInfo app : (List<ApplicationInfo>) installedApps) {
                if (owner.running && !CacheManager.callPackageManager(owner, "getPackageSizeInfo", new Object[] {
                        app.packageName, new PackageStatsObserver(this)
                    })) {
                    // No report will come for this package, so a failed one stands in for it.
                    new PackageStatsObserver(this).onGetStatsCompleted(new PackageStats(app.packageName), false);
                }
            }

            try {
                // An interrupt, such as the one from cancel(true), ends the wait early, and the
                // items collected so far are returned.
                latch.await();
            } catch (InterruptedException interruptedexception) {
            }
            String tagAfterWait = CacheManager.TAG;
            // This is the list shared with the observers, so it holds every entry they added
            // before the latch was released.
            return owner.items;
        } else {
            return null;
        }

    }
}
