package com.elvovo.cleaner.diskusage.util;

import android.app.ActionBar;
import android.app.Activity;

/**
 * What every disk-usage screen does before it sets its view: the action bar's home button leads
 * back, and the screen's onOptionsItemSelected finishes on android.R.id.home.
 */
public final class DiskUsageSetup {

    public static void setup(Activity activity) {
        final ActionBar actionBar = activity.getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }
}
