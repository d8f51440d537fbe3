/*
 * Rescans files in the background and then reports two completion messages to the activity's
 * handler. doInBackground first calls scanner.clean(1), then scans rootPath and collects
 * thumbnails there, and repeats the scan and thumbnail pass for DailyClean.storageDir when it is
 * an existing directory. onPostExecute sends messages with what 2 and 3, which CleanHandler
 * records as its second and third finished flags.
 */
package com.elvovo.cleaner.dailyclean;

import android.os.AsyncTask;
import android.os.Message;

public final class CacheRefreshTask extends AsyncTask<Void, Void, Void> {

    final DailyClean owner;

    public CacheRefreshTask(DailyClean dailyclean) {
        owner = dailyclean;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        // The scanner is cleared before scanning, so entries from an earlier pass are not kept
        // beside the new results.
        owner.scanner.clean(1);
        owner.scanner.scan(owner.rootPath);
        owner.scanner.collectThumbnails(owner.rootPath);
        if (DailyClean.storageDir != null && DailyClean.storageDir.isDirectory()) {
            // rootLength is set before storageDir is scanned.
            DailyClean.rootLength = DailyClean.storageDir.getAbsolutePath().length();
            owner.scanner.scanDirectory(DailyClean.storageDir);
            owner.scanner.collectThumbnails(DailyClean.storageDir);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Both messages are sent on the UI thread after the background work ends, so each flag is
        // set only after the whole rescan is done.
        Message message = owner.handler.obtainMessage();
        message.what = 2;
        owner.handler.sendMessage(message);
        super.onPostExecute(result);
        Message message1 = owner.handler.obtainMessage();
        message1.what = 3;
        owner.handler.sendMessage(message1);
    }
}
