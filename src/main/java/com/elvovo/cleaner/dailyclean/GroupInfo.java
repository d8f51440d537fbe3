/*
 * Holds a result group's display name and byte size. CleanTask lowers the size as rows are
 * deleted, and GroupSizeComparator sorts by it.
 */
package com.elvovo.cleaner.dailyclean;

final class GroupInfo {

    final DailyClean owner;
    public String name;
    public long size;

    public GroupInfo(DailyClean dailyclean, String name, long size) {
        owner = dailyclean;
        this.name = name;
        this.size = size;
    }
}
