/*
 * Tests disk usage. SelectActivity lists the storage root's folders with their total sizes.
 * Picking one starts DeleteActivity for a result showing its files and their sum. OK deletes the
 * folder, Cancel keeps it, and the folder list is rebuilt when the result comes back. A second
 * test checks that an AppFilter survives a parcel round trip.
 */
package com.elvovo.cleaner.diskusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiskUsageTest {

	private static void write(File file, int bytes) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	/**
	 * Builds a fresh row from the adapter, so its text shows the adapter's current data.
	 */
	private static String rowName(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.app_name)).getText().toString();
	}

	/** Opens the folder in row 0 from SelectActivity, clicks the button and hands the result back. */
	private static void pickAndAnswer(SelectActivity select, int button) {
		ListView list = select.findViewById(R.id.list);
		shadowOf(list).performItemClick(0);
		ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
		DeleteActivity delete = Robolectric.buildActivity(DeleteActivity.class, started.intent).setup().get();
		// Two files, one of them in sub/, of 1000 + 536 = 1536 bytes, shown as 1.5K.
		assertEquals("2 files, 1.5K", ((TextView) delete.findViewById(R.id.summary)).getText().toString());
		ListView files = delete.findViewById(R.id.list);
		assertEquals(2, files.getAdapter().getCount());
		assertEquals("a.txt", rowName(files, 0));
		delete.findViewById(button).performClick();
		assertTrue(delete.isFinishing());
		// Robolectric does not route results between activities, so the test hands
		// DeleteActivity's code and intent to SelectActivity and idles so it can rebuild its list.
		shadowOf(select).receiveResult(started.intent, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedFolderShowsItsFilesAndOkDeletesItCancelKeepsIt() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File music = new File(root, "Music");
		write(new File(music, "a.txt"), 1000);
		write(new File(music, "sub/b.txt"), 536);
		// loose.txt is a plain file, so only Music and the empty Pictures folder make the two
		// rows.
		write(new File(root, "loose.txt"), 10);
		new File(root, "Pictures").mkdirs();
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		ListView list = select.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Music", rowName(list, 0));
		// The folder size counts files in subfolders too, here 1536 bytes.
		assertEquals("1.5K", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.app_size)).getText().toString());

		pickAndAnswer(select, R.id.cancel_button);
		assertTrue(music.isDirectory());
		assertEquals("Music", rowName(list, 0));

		pickAndAnswer(select, R.id.ok_button);
		assertFalse(music.exists());
		list = select.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Pictures", rowName(list, 0));
	}

	@Test
	public void appFilterSurvivesAParcelThroughCreator() {
		AppFilter filter = AppFilter.defaultFilter();
		filter.includeEmpty = true;
		filter.includeRunning = true;
		filter.moveLocation = StorageLocation.INTERNAL;
		for (AppFilter sent : new AppFilter[] {filter, AppFilter.fullFilter()}) {
			Parcel parcel = Parcel.obtain();
			sent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			// A filter equals its copy read back through CREATOR only if writeToParcel and the
			// creator handle the same fields in the same order.
			assertEquals(sent, AppFilter.CREATOR.createFromParcel(parcel));
			parcel.recycle();
		}
		// The changed filter differs from the default, so equals compares these fields and the
		// round trip above is not trivially true.
		assertNotEquals(AppFilter.defaultFilter(), filter);
	}
}
