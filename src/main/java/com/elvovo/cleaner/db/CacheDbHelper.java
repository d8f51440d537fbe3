/*
 * Opens the clean_cache.db database at schema version 1, and both callbacks leave it unchanged.
 */
package com.elvovo.cleaner.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDbHelper extends SQLiteOpenHelper implements
        CacheContract {

	public CacheDbHelper(Context context){
        // Version 1 is passed here, so raising it would route existing databases through
        // onUpgrade.
        super(context, DB_NAME, null, 1);
    }
    
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
    }
}
