/*
 * Removes an app's row from the uninstall list when the system reports that the package was
 * removed, and refreshes the list.
 */
package com.elvovo.cleaner.packagemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvovo.cleaner.dailyclean.CacheItem;

import java.util.ArrayList;

final class PackageRemovedReceiver extends BroadcastReceiver {
    final UninstallFragment fragment;

    PackageRemovedReceiver(UninstallFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // The data string has the form "package:<name>", and substring(8) drops that 8-character
        // prefix, so "package:com.example" becomes "com.example".
        String removedPackageName = intent.getDataString().substring(8, intent.getDataString().length());
        for (CacheItem localCacheItem : (ArrayList<CacheItem>) fragment.items) {
            // The match is against getLabel because that is the value UninstallClickListener
            // passes to uninstallPackage.
            if (localCacheItem.getLabel().equals(removedPackageName)) {
                fragment.items.remove(localCacheItem);
                fragment.adapter.notifyDataSetChanged();
                // Breaking right after the removal stops the for-each loop, which would otherwise
                // throw on its next step over the changed ArrayList.
                break;
            }
        }
    }
}
