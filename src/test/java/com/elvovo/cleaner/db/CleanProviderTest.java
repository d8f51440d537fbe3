/*
 * Queries the app's cache-path content provider through a ContentResolver. The list path returns
 * more than one row, the first with a nonempty filepath. A path ending in a row id returns that
 * row alone, with the id in its first column.
 */
package com.elvovo.cleaner.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void cachePathGivesEveryShippedRow() {
		Cursor cursor = CacheQueryHelper.queryCache(resolver);
		assertTrue(cursor.getCount() > 1);
		assertTrue(cursor.moveToFirst());
		assertTrue(cursor.getString(cursor.getColumnIndexOrThrow("filepath")).length() > 0);
		cursor.close();
	}

	@Test
	public void cachePathWithAnIdGivesThatRowAlone() {
		// withAppendedId adds /2 to the content URI, which selects the single-row path.
		Cursor cursor = resolver.query(ContentUris.withAppendedId(CacheContract.CONTENT_URI, 2),
				CacheColumns.PROJECTION, null, null, null);
		assertEquals(1, cursor.getCount());
		assertTrue(cursor.moveToFirst());
		assertEquals(2, cursor.getLong(0));
		cursor.close();
	}
}
