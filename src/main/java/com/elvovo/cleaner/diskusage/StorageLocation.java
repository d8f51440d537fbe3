package com.elvovo.cleaner.diskusage;

/**
 * Where an app is installed or may be moved. AppFilter writes these to a Parcel with toString()
 * and reads them back with fromString().
 */
public enum StorageLocation {
    APPS2SD,
    BOTH,
    INTERNAL;

    public static StorageLocation fromString(String name) {
        return valueOf(name);
    }
}
