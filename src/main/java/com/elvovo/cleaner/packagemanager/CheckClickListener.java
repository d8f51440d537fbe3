/*
 * Flips the checked flag of the CacheItem bound to a row's checkbox; the CheckBox changes its own
 * display on click, so only the item's flag is set here.
 */
package com.elvovo.cleaner.packagemanager;

import android.view.View;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class CheckClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final CacheItem item;

    CheckClickListener(AppListAdapter appListAdapter, CacheItem cacheItem) {
        adapter = appListAdapter;
        item = cacheItem;
    }

    public final void onClick(View paramView) {
        this.item.setChecked(!this.item.isChecked());
    }
}
