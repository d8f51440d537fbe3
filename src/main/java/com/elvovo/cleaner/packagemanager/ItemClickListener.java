/*
 * Toggles the checked flag of the CacheItem at the tapped position in fragment.items, the same
 * indexing getView uses. It then refreshes the adapter so the row's checkbox redraws with the new
 * value.
 */
package com.elvovo.cleaner.packagemanager;

import android.view.View;
import android.widget.AdapterView;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final UninstallFragment fragment;

    ItemClickListener(UninstallFragment paramUninstallFragment) {
        this.fragment = paramUninstallFragment;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView,
                                  int paramInt, long paramLong) {
        ((CacheItem) this.fragment.items.get(paramInt))
                .setChecked(!((CacheItem) this.fragment.items.get(paramInt))
                        .isChecked());
        this.fragment.adapter.notifyDataSetChanged();
    }
}
