/*
 * Drives the app manager screen end to end under Robolectric: each test installs fake packages
 * into the shadow package manager, starts the activity and waits until its uninstall scan hides
 * the scanning view. The tests then read the rendered rows of one ViewPager page, with page 0 for
 * uninstall and page 1 for boot receivers. Menu clicks, item clicks and broadcasts act on those
 * rows. The tests check sort order, formatted sizes, the delete intents, the receiver switches and
 * the toasts shown on refused or empty actions.
 */
package com.elvovo.cleaner.packagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartManagerActivityTest {

	/**
	 * Robolectric resets this shadowed package manager between tests, so the packages added in
	 * installTwoApps are the only ones besides any a test adds itself.
	 */
	private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

	/**
	 * Adds one installed app with a label and the code and data sizes its size query will report.
	 * It also registers one receiver that is filtered for BOOT_COMPLETED, so the app appears on
	 * both pages.
	 */
	private void install(String pkg, String label, long code, long data, String receiver) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		// A real temporary file is created so sourceDir names a path that exists on this machine.
		info.applicationInfo.sourceDir = File.createTempFile("app", ".apk").getPath();
		ActivityInfo boot = new ActivityInfo();
		boot.packageName = pkg;
		boot.name = receiver;
		boot.applicationInfo = info.applicationInfo;
		PackageStats stats = new PackageStats(pkg);
		stats.codeSize = code;
		stats.dataSize = data;
		shadowOf(pm).addPackage(info, stats);
		shadowOf(pm).addOrUpdateReceiver(boot);
		shadowOf(pm).setApplicationIcon(pkg, new ColorDrawable());
		shadowOf(pm).addIntentFilterForReceiver(new ComponentName(pkg, receiver),
				new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
	}

	@Before
	public void installTwoApps() throws Exception {
		// The manager's own package gets an icon as well, since it is present in the package list
		// alongside the two test apps.
		shadowOf(pm).setApplicationIcon("com.elvovo.cleaner", new ColorDrawable());
		install("com.a.small", "Zed", 2048, 10, "com.a.small.Boot");
		// 3 << 20 is 3,145,728 bytes, shown as "3.00MB", against 2048 bytes shown as "2.00KB". The
		// labels are chosen so that alphabetical order and size order agree (Alpha, Zed), while
		// data-size order reverses it (Zed with 10 B before Alpha with 0 B).
		install("com.z.big", "Alpha", 3 << 20, 0, "com.z.big.Boot");
	}

	/** Starts the soft manager and waits for the uninstall list. */
	private StartManagerActivity start() throws Exception {
		return loaded(Robolectric.buildActivity(StartManagerActivity.class).setup().get());
	}

	private static StartManagerActivity loaded(StartManagerActivity activity) throws Exception {
		// Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
		// each pass so results posted from the background scan get delivered. If the view never
		// reaches GONE, the activity is returned anyway and the later assertions fail.
		for (int i = 0; i < 100 && activity.uninstallFragment.scanningView.getVisibility() != View.GONE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return activity;
	}

	/**
	 * Renders every adapter row and joins one field per row with spaces. Checkboxes give "true" or
	 * "false", and any other id is read as TextView text. An empty adapter yields "".
	 */
	private static String rows(ListView list, int id) {
		String s = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			s += id == R.id.item_check ? ((CheckBox) row.findViewById(id)).isChecked() + " "
					: ((TextView) row.findViewById(id)).getText() + " ";
		}
		return s.trim();
	}

	private static ListView list(StartManagerActivity activity, int page) {
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its page
		// fragments, so this finds the list of the fragment at that position.
		return (ListView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView()
				.findViewById(android.R.id.list);
	}

	@Test
	public void uninstallTabListsUserAppsBySizeAndUninstallsCheckedOnes() throws Exception {
		StartManagerActivity activity = start();
		ListView list = list(activity, 0);
		assertEquals("Alpha Zed", rows(list, R.id.app_name));
		assertEquals("3.00MB 2.00KB", rows(list, R.id.app_size));

		// Position 1 is Zed (com.a.small), the smaller app, so only that package should be offered
		// for deletion.
		list.performItemClick(null, 1, 0);
		activity.findViewById(R.id.uninstall).performClick();
		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.a.small", delete.getDataString());
		// Exactly one ACTION_DELETE intent is expected, one per checked app.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The removal broadcast must reach the activity's receiver and drop the row after the
		// looper runs.
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.a.small")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Alpha", rows(list, R.id.app_name));
	}

	@Test
	public void sortItemsReorderTheListAndPickTheSizeShown() throws Exception {
		StartManagerActivity activity = start();
		ListView list = list(activity, 0);
		// Sorting by name gives the same order as by size here, so the size column is expected to
		// stay on code size.
		shadowOf(activity).clickMenuItem(R.id.action_sort_by_app_name);
		assertEquals("Alpha Zed", rows(list, R.id.app_name));
		assertEquals("3.00MB 2.00KB", rows(list, R.id.app_size));
		shadowOf(activity).clickMenuItem(R.id.action_sort_by_app_data_size);
		assertEquals("Zed Alpha", rows(list, R.id.app_name));
		// Sorting by data size also switches the size column to data sizes.
		assertEquals("10B 0B", rows(list, R.id.app_size));
		shadowOf(activity).clickMenuItem(R.id.action_sort_by_app_size);
		assertEquals("Alpha Zed", rows(list, R.id.app_name));
		assertEquals("3.00MB 2.00KB", rows(list, R.id.app_size));
	}

	@Test
	public void uninstallWithNothingCheckedAsksForASelection() throws Exception {
		StartManagerActivity activity = start();
		activity.findViewById(R.id.uninstall).performClick();
		assertEquals(activity.getString(R.string.please_select_unstall), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startupTabListsBootReceiversAndSwitchesThem() throws Exception {
		// The big app's boot receiver is disabled before start, so its row must show unchecked
		// ("false" first, since Alpha sorts first).
		pm.setComponentEnabledSetting(new ComponentName("com.z.big", "com.z.big.Boot"),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		StartManagerActivity activity = start();
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = list(activity, 1);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		// The static handler is expected to mark page 1 as loaded once its tab is selected.
		assertTrue(StartManagerActivity.handler.loadedFlags[1]);
		assertEquals("Alpha Zed", rows(list, R.id.app_name));
		assertEquals("false true", rows(list, R.id.item_check));

		// Each click flips one switch, and no toast means neither change was refused.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0);
		assertEquals("true false", rows(list, R.id.item_check));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void switchThatPmRefusesShowsRootOnlyAndKeepsTheState() throws Exception {
		// A third app whose receiver name contains a quote; the test expects switching it to be
		// refused.
		install("com.q", "Quote", 1, 1, "com.q.Boot'Receiver");
		StartManagerActivity activity = start();
		// Page 1 is reached without selecting its tab, relying on ViewPager keeping the
		// neighbouring page created.
		ListView list = list(activity, 1);
		// With labels Alpha, Quote and Zed, position 1 is the Quote row, and all three rows must
		// stay checked after the refusal.
		list.performItemClick(null, 1, 0);
		assertEquals(activity.getString(R.string.root_only), ShadowToast.getTextOfLatestToast());
		assertEquals("true true true", rows(list, R.id.item_check));
	}

	@Test
	public void aFailedSizeReportStillEndsTheLoading() throws Exception {
		// Deleting com.a.small's entry from the shadow's static stats map makes its size query
		// fail. Loading must still finish, and that app is then expected to be left out of the
		// list.
		ReflectionHelpers.<Map<String, PackageStats>>getStaticField(ShadowPackageManager.class, "packageStatsMap").remove("com.a.small");
		StartManagerActivity activity = start();
		assertEquals(View.GONE, activity.uninstallFragment.scanningView.getVisibility());
		assertEquals("Alpha", rows(list(activity, 0), R.id.app_name));
	}

	@Test
	public void rotationKeepsBothPagesAndOneRemovalReceiver() throws Exception {
		// recreate() replaces the activity as on rotation. The new one must still load page 0, and
		// only one PACKAGE_REMOVED receiver may remain registered, so the old activity's receiver
		// must have been released.
		StartManagerActivity activity = loaded(Robolectric.buildActivity(StartManagerActivity.class).setup().recreate().get());
		assertEquals("Alpha Zed", rows(list(activity, 0), R.id.app_name));
		int receivers = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers())
			receivers += wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED) ? 1 : 0;
		assertEquals(1, receivers);
	}
}
