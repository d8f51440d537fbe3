/*
 * Collects load-progress messages on the thread that built it, which is the main thread, because
 * StartManagerActivity.onCreate creates it there.
 */
package com.elvovo.cleaner.packagemanager;

import android.os.Handler;
import android.os.Message;

public final class MainHandler extends Handler {
    final StartManagerActivity activity;
    boolean[] loadedFlags = new boolean[2];

    public MainHandler(StartManagerActivity startManagerActivity) {
        this.activity = startManagerActivity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.loadedFlags[0] = true;
        } else if (msg.what == 2) {
            this.loadedFlags[1] = true;
        }

        // Once message 1 has arrived, every message (including a later 2) rebuilds the list and
        // hides the scanning view; the second flag alone triggers nothing.
        if (this.loadedFlags[0]) {
            activity.showResults();
            activity.uninstallFragment.hideScanning();
        }
        super.handleMessage(msg);
    }
}
