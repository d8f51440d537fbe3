package com.elvovo.cleaner.packagemanager;

import java.util.Comparator;

import com.elvovo.cleaner.dailyclean.CacheItem;

final class SizeComparator implements Comparator {
    final StartManagerActivity activity;

    SizeComparator(
            StartManagerActivity paramStartManagerActivity) {
        this.activity = paramStartManagerActivity;
    }

    public final int compare(Object paramObject1, Object paramObject2) {
        CacheItem item1 = (CacheItem) ((Object) paramObject1);
        CacheItem item2 = (CacheItem) ((Object) paramObject2);
        // Largest size first and equal sizes tie. The explicit comparisons keep the result within
        // -1, 0 and 1.
        return item2.getSize() > item1.getSize() ? 1 : (item2.getSize() < item1.getSize() ? -1 : 0);
    }
}
