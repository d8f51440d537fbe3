package com.elvovo.cleaner.packagemanager;

import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class DataSizeComparator implements Comparator {
    final StartManagerActivity activity;

    DataSizeComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
    }

    public final int compare(Object paramObject1, Object paramObject2) {
        CacheItem item1 = (CacheItem) ((Object) paramObject1);
        CacheItem item2 = (CacheItem) ((Object) paramObject2);
        // Largest cache size first and equal sizes tie. Only the sign of each comparison is
        // returned.
        return item2.getCacheSize() > item1.getCacheSize() ? 1 : (item2.getCacheSize() < item1.getCacheSize() ? -1 : 0);
    }
}
