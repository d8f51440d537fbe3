/*
 * Orders CacheItems with the default-locale Collator by getPackageName, the same value
 * AppListAdapter shows as the row's name.
 */
package com.elvovo.cleaner.packagemanager;

import java.text.Collator;
import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class AppNameComparator implements Comparator {
    private final Collator collator;
    final StartManagerActivity activity;

    AppNameComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
        this.collator = Collator.getInstance();

    }

    public final int compare(Object first, Object second) {
        CacheItem item1 = (CacheItem) first;
        CacheItem item2 = (CacheItem) second;
        return this.collator.compare(item1.getPackageName(), item2.getPackageName());
    }
}
