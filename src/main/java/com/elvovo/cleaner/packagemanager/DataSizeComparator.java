/*
 * Orders CacheItems by getCacheSize, largest first: with sizes 5 and 3, the item with 5 gets -1
 * and sorts first. Explicit comparisons avoid subtracting two longs into an int.
 */
package com.elvovo.cleaner.packagemanager;

import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class DataSizeComparator implements Comparator {
    final StartManagerActivity activity;

    DataSizeComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
    }

    public final int compare(Object first, Object second) {
        CacheItem item1 = (CacheItem) first;
        CacheItem item2 = (CacheItem) second;
        return item2.getCacheSize() > item1.getCacheSize() ? 1 : (item2.getCacheSize() < item1.getCacheSize() ? -1 : 0);
    }
}
