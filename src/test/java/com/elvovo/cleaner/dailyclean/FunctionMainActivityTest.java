/*
 * Tests the home screen, FunctionMainActivity. It reads the day's and all-time cleaned byte totals
 * from the "totalSize" preferences, zeroing the day's total when the stored date is not today. It
 * shows memory and storage as used/total MB and opens one screen per button. The tests also cover
 * replaying the memory bar animation, the feedback mail with its no-mail-app toast, and the about
 * dialog's version.
 */
package com.elvovo.cleaner.dailyclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.diskusage.SelectActivity;
import com.elvovo.cleaner.memoryclean.MemoryActivity;
import com.elvovo.cleaner.packagemanager.StartManagerActivity;
import com.elvovo.cleaner.privacyclean.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FunctionMainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Seeds the totals the activity reads on create: 2048 bytes today, 5 MiB in history and the
	 * given last date; commit writes them before the activity starts.
	 */
	private SharedPreferences totals(String lastDate) {
		SharedPreferences prefs = app.getSharedPreferences("totalSize", 0);
		prefs.edit().putString("lastDate", lastDate).putLong("todayData", 2048).putLong("historyData", 5 * 1048576).commit();
		return prefs;
	}

	/**
	 * The date key is year-month-day without padding and with Calendar.MONTH counted from 0; the
	 * activity stores the same form, as the rollover test checks.
	 */
	private static String today() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
	}

	private String text(FunctionMainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the view and returns the class of the activity it started; getNextStartedActivity
	 * takes that intent off the queue, so each call sees only its own click.
	 */
	private Class<?> opened(FunctionMainActivity activity, int id) throws ClassNotFoundException {
		activity.findViewById(id).performClick();
		return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsBarsAndTotalsAndOpensEachScreen() throws Exception {
		totals(today());
		FunctionMainActivity activity = Robolectric.buildActivity(FunctionMainActivity.class).setup().get();
		SizeFormatter sizes = new SizeFormatter();
		// The totals line joins the day's and the history's sizes with four spaces.
		assertEquals(app.getString(R.string.daily_clean_counts) + sizes.formatSize(2048) + "    "
				+ app.getString(R.string.history_clean_counts) + sizes.formatSize(5 * 1048576), text(activity, R.id.total_size));
		// Both bars read as used/total in MB with a nonzero total.
		assertTrue(text(activity, R.id.memory_size).matches("\\d+MB/[1-9]\\d*MB"));
		assertTrue(text(activity, R.id.storage_size).matches("\\d+MB/[1-9]\\d*MB"));

		assertEquals(DailyClean.class, opened(activity, R.id.daily_manager));
		assertEquals(MemoryActivity.class, opened(activity, R.id.memory_manager));
		assertEquals(PrivacyActivity.class, opened(activity, R.id.privacy_manager));
		assertEquals(StartManagerActivity.class, opened(activity, R.id.soft_manager));
		assertEquals(SelectActivity.class, opened(activity, R.id.storage_status));
	}

	@Test
	public void aNewDayZeroesTodayButKeepsTheHistory() {
		// A stored date that is never today makes the activity reset the day's total to 0, keep
		// the history and store today's key.
		SharedPreferences prefs = totals("19990");
		FunctionMainActivity activity = Robolectric.buildActivity(FunctionMainActivity.class).setup().get();
		assertTrue(text(activity, R.id.total_size).startsWith(app.getString(R.string.daily_clean_counts) + new SizeFormatter().formatSize(0)));
		assertEquals(0, prefs.getLong("todayData", -1));
		assertEquals(5 * 1048576, prefs.getLong("historyData", -1));
		assertEquals(today(), prefs.getString("lastDate", null));
	}

	@Test
	public void tappingTheMemoryBarReplaysItsAnimationOnce() {
		FunctionMainActivity activity = Robolectric.buildActivity(FunctionMainActivity.class).setup().get();
		// Lets the opening animation finish, so the click starts a fresh replay.
		shadowOf(Looper.getMainLooper()).idle();
		activity.memoryBar.performClick();
		assertTrue(activity.memoryAnimating);
		// A replay starts the progress at 100 - memoryPercent and counts down; after 2 s of fake
		// time it is 0 and memoryAnimating is false.
		assertEquals(100 - activity.memoryPercent, activity.memoryBarProgress);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(activity.memoryAnimating);
		assertEquals(0, activity.memoryBarProgress);
	}

	@Test
	public void feedbackMailsTheDeviceFactsOrSaysNoMailApp() {
		FunctionMainActivity activity = Robolectric.buildActivity(FunctionMainActivity.class).setup().get();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_feedback));
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The subject carries the version, 1.0, and the body the SDK level.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("1.0"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(String.valueOf(android.os.Build.VERSION.SDK_INT)));

		// With activity checking on, starting an intent that no activity resolves fails, as on a
		// device without a mail app; the activity then shows the email_not_found toast.
		shadowOf(app).checkActivities(true);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_feedback));
		assertEquals(app.getString(R.string.email_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheVersion() {
		FunctionMainActivity activity = Robolectric.buildActivity(FunctionMainActivity.class).setup().get();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
		TextView version = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.app_version);
		assertTrue(version.getText().toString().contains("(v1.0)"));
	}
}
