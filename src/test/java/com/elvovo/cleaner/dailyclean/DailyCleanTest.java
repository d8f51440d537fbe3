/*
 * Tests DailyClean against fixture files on Robolectric's external storage and one fake package
 * with a 50000-byte app cache. The activity scans into five groups, and each test then selects
 * rows through the list's views and starts a clean. Background AsyncTasks post results to the
 * paused main looper, so the tests alternate real sleeps with looper idling until a field or a
 * toast shows the work is done. Groups are named by index: 0 app caches, 1 the small files and
 * empty folder, 3 the large file, 4 the files under the messenger folder.
 */
package com.elvovo.cleaner.dailyclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DailyCleanTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final File root = Environment.getExternalStorageDirectory();
	/**
	 * The fake app's size record, shared with the package manager shadow; cacheSize only falls to
	 * 0 when group 0 is cleaned.
	 */
	private final PackageStats stats = new PackageStats("com.example.app");

	@Before
	public void setUp() throws Exception {
		// Group totals follow from these sizes: 100 and 200 bytes plus the empty folder in group
		// 1, 300 bytes in group 4, and 11 << 20 = 11,534,336 bytes in group 3.
		write("a.tmp", 100);
		write("logs/b.log", 200);
		write("tencent/MicroMsg/cache/c.dat", 300);
		new File(root, "empty").mkdir();
		RandomAccessFile big = new RandomAccessFile(new File(root, "movie.mp4"), "rw");
		// setLength makes an 11 MiB file without writing its bytes.
		big.setLength(11 << 20);
		big.close();
		PackageInfo info = new PackageInfo();
		info.packageName = stats.packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = stats.packageName;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		stats.cacheSize = 50000;
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		// Adding the package with its stats is what gives the app-cache scan a 50000-byte entry
		// for group 0.
		pm.addPackage(info, stats);
		pm.setApplicationIcon(stats.packageName, new ColorDrawable());
	}

	private void write(String path, int size) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
	}

	/**
	 * Advances the main looper 20 ms of fake time, then sleeps 20 ms of real time so background
	 * threads can post results for the next call to run.
	 */
	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Thread.sleep(20);
	}

	/**
	 * Reads a group's byte total from the map stored under "group" in the activity's group list.
	 */
	private static long size(DailyClean a, int group) {
		return ((GroupInfo) ((Map) a.groupList.get(group)).get("group")).size;
	}

	/**
	 * Waits up to 250 rounds, at least 5 s of real time, for the scan to set listAdapter; on
	 * timeout it returns anyway and the assertions that follow fail.
	 */
	private DailyClean scanned() throws InterruptedException {
		DailyClean a = Robolectric.buildActivity(DailyClean.class).setup().get();
		for (int i = 0; i < 250 && a.listAdapter == null; i++) idle();
		return a;
	}

	@Test
	public void scanThenCleanDeletesTheSelectionAndAddsToTheHomeTotals() throws Exception {
		DailyClean a = scanned();
		// A folder's length depends on the filesystem, so the expected group 1 total reads it
		// instead of assuming 0.
		long emptyDir = new File(root, "empty").length();
		assertEquals(50000, size(a, 0));
		assertEquals(100 + 200 + emptyDir, size(a, 1));
		assertEquals(0, size(a, 2));
		assertEquals(11 << 20, size(a, 3));
		assertEquals(300, size(a, 4));
		assertEquals("WeChat", ((GroupInfo) ((Map) a.groupList.get(4)).get("group")).name);

		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.clean_list);
		// With every group collapsed, list row n is group n's header; this box selects all of
		// group 1.
		list.getChildAt(1).findViewById(R.id.item_check).performClick();
		// Expanding group 3 puts its one child, movie.mp4, at row 4 after the five headers up to
		// it; clicking the row, not a box, selects it.
		list.expandGroup(3);
		idle();
		assertEquals("movie.mp4", ((TextView) list.getChildAt(4).findViewById(R.id.app_name)).getText());
		list.getChildAt(4).performClick();
		a.cleanButton.performClick();
		for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) idle();

		// Groups 1 and 3 were selected: 100 + 200 + the folder length + 11,534,336 bytes.
		long freed = 100 + 200 + emptyDir + (11 << 20);
		assertEquals(a.getString(R.string.one_clean) + SizeFormatter.formatSize(freed), ShadowToast.getTextOfLatestToast());
		for (String gone : new String[] {"a.tmp", "logs/b.log", "empty", "movie.mp4"}) {
			assertFalse(gone, new File(root, gone).exists());
		}
		assertTrue(new File(root, "tencent/MicroMsg/cache/c.dat").exists());
		// Group 0 was not selected, so the app cache is untouched.
		assertEquals(50000, stats.cacheSize);
		// Both totals start at 0 in a fresh test, so after one clean each equals the freed bytes.
		SharedPreferences prefs = app.getSharedPreferences("totalSize", 0);
		assertEquals(freed, prefs.getLong("todayData", 0));
		assertEquals(freed, prefs.getLong("historyData", 0));
	}

	@Test
	public void stopMidScanListsWhatWasFoundAndAnEmptySelectionOnlyWarns() throws Exception {
		// Only the first AsyncTask, the app-cache scan, runs: the file scan never ends.
		final int[] tasks = {0};
		// Only the first submitted task gets a thread; each later one is dropped and never runs.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			if (tasks[0]++ == 0) new Thread(r).start();
		});
		DailyClean a = Robolectric.buildActivity(DailyClean.class).setup().get();
		// Waits for groupAdapter.checked to be true at indexes 0 and 3; the file scan never ran,
		// so scanning stays true.
		for (int i = 0; i < 250 && !(a.groupAdapter.checked[0] && a.groupAdapter.checked[3]); i++) idle();
		assertTrue(a.scanning);
		// A click while scanning stops the scan: the scan panel hides, the button takes the clean
		// label, and all five groups list what was found, the app cache but no files.
		a.cleanButton.performClick();
		assertEquals(View.GONE, a.scanLayout.getVisibility());
		assertEquals(a.getString(R.string.clean_cache), a.cleanButton.getText());
		assertEquals(5, a.listAdapter.getGroupCount());
		assertEquals(50000, size(a, 0));
		assertEquals(0, size(a, 1));

		// With nothing selected a clean only toasts; a.tmp is still there.
		a.cleanButton.performClick();
		assertEquals(a.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(root, "a.tmp").exists());

		// An app-cache row has no box: it opens the app's details.
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.clean_list);
		list.expandGroup(0);
		idle();
		// With group 0 expanded, row 1 is its first child, the example app.
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		assertEquals("package:com.example.app", intent.getDataString());
	}

	@Test
	public void theListKeepsWhatItShowsUntilTheCleanEnds() throws Exception {
		DailyClean a = scanned();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.clean_list);
		// Rows 4 and 3 are the headers of groups 4 and 3, so both groups are selected.
		list.getChildAt(4).findViewById(R.id.item_check).performClick();
		list.getChildAt(3).findViewById(R.id.item_check).performClick();
		final Runnable[] clean = new Runnable[1];
		// Holds the clean task's runnable instead of running it, so the test chooses when the work
		// runs and when its result reaches the main thread.
		ShadowPausedAsyncTask.overrideExecutor(r -> clean[0] = r);
		a.cleanButton.performClick();
		Thread background = new Thread(clean[0]);
		background.start();
		background.join();
		// The background run has already cut groupList to 4, but the adapter still reports 5
		// groups and 1 child in group 3 until the main looper delivers the result.
		assertEquals(4, a.groupList.size());
		assertEquals(5, a.listAdapter.getGroupCount());
		assertEquals(5, a.listAdapter.groupSelected.length);
		assertEquals(1, a.listAdapter.getChildrenCount(3));

		// Once the result is delivered, the adapter takes the new lists: 4 groups, 4 selection
		// flags, none left in group 3.
		idle();
		assertEquals(4, a.listAdapter.getGroupCount());
		assertEquals(4, a.listAdapter.groupSelected.length);
		assertEquals(0, a.listAdapter.getChildrenCount(3));
		assertFalse(new File(root, "tencent/MicroMsg/cache/c.dat").exists());
	}

	@Test
	public void aGroupBoxSelectsAllItsRowsAndAppCachesAreFreedWhole() throws Exception {
		DailyClean a = scanned();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.clean_list);
		// Clicking group 1's box twice selects and then clears every row, and the static
		// selectedSize follows: the group total, then 0.
		for (boolean selected : new boolean[] {true, false}) {
			list.getChildAt(1).findViewById(R.id.item_check).performClick();
			for (Object row : (List) a.childList.get(1)) {
				assertEquals(selected, ((CleanItem) ((Map) row).get("temp")).isSelected());
			}
			assertEquals(selected ? size(a, 1) : 0, DailyClean.selectedSize);
			idle();
		}
		list.getChildAt(0).findViewById(R.id.item_check).performClick();
		// Selecting group 0 counts the whole 50000-byte app cache.
		assertEquals(50000, DailyClean.selectedSize);
		a.cleanButton.performClick();
		// The cache is freed through cacheManager, so this waits for cacheSize to reach 0 and busy
		// to clear.
		for (int i = 0; i < 250 && (stats.cacheSize != 0 || a.cacheManager.busy); i++) idle();
		assertEquals(0, stats.cacheSize);
		assertEquals(0, size(a, 0));
		// Only group 0 was cleaned, so the files stay.
		assertTrue(new File(root, "a.tmp").exists());
	}
}
