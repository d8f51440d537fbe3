package com.elvovo.cleaner.packagemanager;

import java.text.Collator;
import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

/**
 * Compares items by getPackageName(), the text the list shows, using the locale's collation order.
 */
final class AppNameComparator implements Comparator {
    private final Collator collator;
    final StartManagerActivity activity;

    AppNameComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
        this.collator = Collator.getInstance();

    }

    public final int compare(Object paramObject1, Object paramObject2) {
        CacheItem item1 = (CacheItem) ((Object) paramObject1);
        CacheItem item2 = (CacheItem) ((Object) paramObject2);
        return this.collator.compare(item1.getPackageName(), item2.getPackageName());
    }
}
