/*
 * Lists the five columns, led by the standard row id, that cache queries request.
 */
package com.elvovo.cleaner.db;

import android.provider.BaseColumns;

public final class CacheColumns implements BaseColumns {

    static final String[] PROJECTION = {
            _ID,
            "cn_name",
            "en_name",
            "pkg",
            "filepath"
    };

}
