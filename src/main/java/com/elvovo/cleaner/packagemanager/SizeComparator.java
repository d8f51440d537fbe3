package com.elvovo.cleaner.packagemanager;

import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class SizeComparator implements Comparator {
    final StartManagerActivity activity;

    SizeComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
    }

    public final int compare(Object first, Object second) {
        CacheItem item1 = (CacheItem) first;
        CacheItem item2 = (CacheItem) second;
        // Orders CacheItems by getSize, largest first; the explicit comparisons return 1, -1 or 0
        // without subtracting two longs into an int.
        return item2.getSize() > item1.getSize() ? 1 : (item2.getSize() < item1.getSize() ? -1 : 0);
    }
}
