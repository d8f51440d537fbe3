/*
 * Exercises the privacy cleaner screen, whose list is expected to hold a clipboard row first and a
 * call log row second. Each row shows its entry count. Checking rows and pressing the clean button
 * must empty the clipboard and delete every call log row, while pressing it with nothing checked
 * only shows a toast.
 */
package com.elvovo.cleaner.privacyclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.stubs.CallLogProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);

	private ListView start() {
		// Idling after setup lets the counts loaded after creation reach the rows before they are
		// read.
		PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.privacy_list);
	}

	private static String entries(ListView list, int row) {
		// getChildAt only sees rows that are laid out, which setup() has done, and R.id.app_size
		// holds the "Entries: n" text.
		return ((TextView) list.getChildAt(row).findViewById(R.id.app_size)).getText().toString();
	}

	@Test
	public void cleanEmptiesTheCheckedClipboardAndCallLog() {
		// Registers a call log provider under CallLog.AUTHORITY so the inserts and the screen's
		// queries and deletes have a backing table.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		// One clip makes the clipboard row read "Entries: 1", and the two inserts below make the
		// call log row read "Entries: 2".
		clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
		for (String number : new String[] { "5550101", "5550102" }) {
			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, number);
			app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
		}
		ListView list = start();
		assertEquals("Entries: 1", entries(list, 0));
		assertEquals("Entries: 2", entries(list, 1));

		// The clipboard row is checked through its checkbox and the call log row through an item
		// click, so both ways of checking are covered.
		list.getChildAt(0).findViewById(R.id.item_check).performClick();
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		((View) list.getParent()).findViewById(R.id.cleanall).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Entries: 0", entries(list, 0));
		assertEquals("Entries: 0", entries(list, 1));
		// A cleared clipboard may hold no clip at all or a clip with empty text, and either counts
		// as emptied.
		assertTrue(clipboard.getPrimaryClip() == null
				|| clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).length() == 0);
		Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void nothingCheckedAsksForASelectionAndAnUnreadableCallLogCountsZero() {
		// No provider is registered for the call log here, so its count cannot be read and must
		// show 0 rather than fail.
		ListView list = start();
		assertEquals("Entries: 0", entries(list, 1));
		((View) list.getParent()).findViewById(R.id.cleanall).performClick();
		assertEquals(app.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
	}
}
