/*
 * Tests MemoryActivity, which lists running apps from the activity manager by package. User apps
 * start checked and system apps unchecked, and a clean kills the checked packages, drops their
 * rows and reads memory again. Two fake processes are installed before each test. loaded() polls
 * until the background load has posted its list, and a clean before that, or with nothing checked,
 * only shows a toast.
 */
package com.elvovo.cleaner.memoryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void runTwoApps() {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		// The user app runs as this JVM, so its memory is a real reading.
		processes.add(run("com.example.user", 0, (int) ProcessHandle.current().pid()));
		processes.add(run("com.example.system", ApplicationInfo.FLAG_SYSTEM, 1));
		// The activity manager shadow returns these processes to the activity's load.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	/**
	 * Installs a package with the given flags and returns a process entry whose pkgList names it.
	 */
	private ActivityManager.RunningAppProcessInfo run(String pkg, int flags, int pid) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
		// A secondary process: its name is not the package name.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg + ":remote", pid, new String[] { pkg });
		return process;
	}

	/**
	 * Polls up to 500 times, sleeping 10 ms and draining the main looper, until loading is false
	 * and the adapter is set.
	 */
	private MemoryActivity loaded() throws InterruptedException {
		MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class).setup().get();
		for (int i = 0; i < 500 && (activity.loading || activity.adapter == null); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.loading);
		return activity;
	}

	private View row(MemoryActivity activity, int position) {
		return activity.adapter.getView(position, null, activity.listView);
	}

	@Test
	public void cleanKillsTheCheckedAppsAndReadsMemoryAgain() throws InterruptedException {
		MemoryActivity activity = loaded();
		// The total memory label ends in a nonzero MB figure.
		assertTrue(((TextView) activity.findViewById(R.id.total)).getText().toString().matches("\\D*[1-9]\\d*MB"));
		assertEquals(2, activity.adapter.getCount());
		View user = row(activity, 0);
		assertEquals("com.example.user", ((TextView) user.findViewById(R.id.app_name)).getText().toString());
		// The user app's memory is read from this JVM's process, so it is above zero and shown
		// with two decimals.
		assertTrue(((TextView) user.findViewById(R.id.app_size)).getText().toString().matches("[1-9]\\d*\\.\\d\\dMB"));
		// The user app starts checked, the system app unchecked.
		assertTrue(((CheckBox) user.findViewById(R.id.item_check)).isChecked());
		assertFalse(((CheckBox) row(activity, 1).findViewById(R.id.item_check)).isChecked());

		activity.findViewById(R.id.cleanall).performClick();

		// The clean kills the checked package in the background and drops its row, leaving only
		// the system app.
		assertEquals("com.example.user", shadowOf(MemoryActivity.activityManager).getBackgroundPackage());
		assertEquals(1, activity.adapter.getCount());
		// Memory is read again after the kill and the gain may be nothing, so either toast passes.
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.equals(app.getString(R.string.alread_clean))
				|| toast.matches(app.getString(R.string.one_clean) + "\\d+MB"));
	}

	@Test
	public void rowAndBoxToggleTheCheck() throws InterruptedException {
		MemoryActivity activity = loaded();
		ListView list = activity.listView;
		// populateItems lays out the rows so performItemClick has a view to click.
		shadowOf(list).populateItems();
		// A row click checks the system app; a click on its box unchecks it again.
		shadowOf(list).performItemClick(1);
		CheckBox box = (CheckBox) row(activity, 1).findViewById(R.id.item_check);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(((CheckBox) row(activity, 1).findViewById(R.id.item_check)).isChecked());
	}

	@Test
	public void nothingCheckedOrStillLoadingGivesAToast() throws InterruptedException {
		// Only create() runs, so the load has not finished and a clean asks the user to wait.
		MemoryActivity loading = Robolectric.buildActivity(MemoryActivity.class).create().get();
		loading.findViewById(R.id.cleanall).performClick();
		assertEquals(app.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());

		MemoryActivity activity = loaded();
		// Unchecking the only checked row leaves nothing to clean: a toast, and both rows stay.
		row(activity, 0).findViewById(R.id.item_check).performClick();
		activity.findViewById(R.id.cleanall).performClick();
		assertEquals(app.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
		assertEquals(2, activity.adapter.getCount());
	}
}
