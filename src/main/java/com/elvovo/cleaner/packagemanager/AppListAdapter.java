/*
 * Binds the fragment's item list to rows that show a name, a size string, an icon and a checkbox.
 * The size text depends on the static sortMode set by StartManagerActivity. Each row's checkbox
 * writes straight back into its CacheItem.
 */
package com.elvovo.cleaner.packagemanager;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.dailyclean.CacheItem;

final class AppListAdapter extends BaseAdapter {
    final UninstallFragment fragment;

    AppListAdapter(UninstallFragment paramUninstallFragment) {
        this.fragment = paramUninstallFragment;
    }

    public final int getCount() {
        return this.fragment.items.size();
    }

    /**
     * getItem returns the boxed position and getItemId is always 0, so code that needs an item
     * reads fragment.items directly.
     */
    public final Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View layouView = paramView;
        if (layouView == null) {
            // A new row is inflated only when the ListView has no recycled view to hand back.
            layouView = LayoutInflater.from(this.fragment.context).inflate(
                    R.layout.temp_list_item, null);
        }

        CacheItem cacheItem = (CacheItem) fragment.items.get(paramInt);
        String appName = cacheItem.getPackageName();
        String sAppSize = null;
        // Mode 1 shows getSizeText and mode 2 shows getCacheSizeText. Mode 3 shows the ratio as a
        // percentage with two decimals, so a ratio of 0.1234 gives "12.34%". Any other mode leaves
        // the text null.
        if (StartManagerActivity.sortMode == 1) {
            sAppSize = cacheItem.getSizeText();
        } else if (StartManagerActivity.sortMode == 2) {
            sAppSize = cacheItem.getCacheSizeText();
        } else if (StartManagerActivity.sortMode == 3) {
            sAppSize = this.fragment.sizeFormat.format(100.0D * cacheItem.getRatio()) + "%";
        }
        Drawable appIcon = cacheItem.getIcon();
        boolean isChecked = cacheItem.isChecked();
        ((TextView) layouView.findViewById(R.id.app_name)).setText(appName);
        ((TextView) layouView.findViewById(R.id.app_size)).setText(sAppSize);
        ((ImageView) layouView.findViewById(R.id.app_icon)).setImageDrawable(appIcon);
        CheckBox chkRemove = (CheckBox) layouView.findViewById(R.id.item_check);
        chkRemove.setChecked(isChecked);
        // A recycled row may now show another item, so a fresh listener is set on each bind to
        // target the current CacheItem.
        chkRemove.setOnClickListener(new CheckClickListener(this, cacheItem));
        return layouView;
    }

    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
