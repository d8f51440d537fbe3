/*
 * Screen that shows total and available RAM and lists running apps for cleaning. onCreate stores
 * the system managers in statics for the helper classes. It takes a first RAM reading, sets
 * loading and starts LoadProcessesTask on a new thread. The helper tasks and listeners work
 * directly on this activity's lists, views and flags.
 */
package com.elvovo.cleaner.memoryclean;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.ads;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryActivity extends Activity {
	/**
	 * Static so AppProcessItem and LoadProcessesTask can reach them; they are assigned in onCreate
	 * before the load thread starts.
	 */
	static ActivityManager activityManager;
	static PackageManager packageManager;

	TextView totalText;
	TextView availableText;

	ListView listView;
	static private boolean initialized = true;
	List installedApps;
	/**
	 * System items are appended to visibleItems only after SizeUpdateTask has measured and sorted
	 * them.
	 */
	List systemItems = new ArrayList();
	List userItems = new ArrayList();
	/**
	 * The list the adapter shows; the adapter holds this same list object, so changes appear after
	 * notifyDataSetChanged.
	 */
	List visibleItems = new ArrayList();

	ProcessListAdapter adapter;
	View scanningView;
	Button cleanButton;
	/**
	 * True from onCreate until ListUpdateTask has appended the system items; while it is true, the
	 * clean button only shows a wait toast.
	 */
	boolean loading;
	/**
	 * When true, cleaning also force-stops each package through root instead of only killing
	 * background processes.
	 */
	boolean forceStop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.memory_clean);
		ads m=new ads();
		m.Initialize(this);
		
		totalText = (TextView) findViewById(R.id.total);
		availableText = (TextView) findViewById(R.id.available);
		cleanButton = (Button) findViewById(R.id.cleanall);
		listView = (ListView) findViewById(R.id.memory_list);
		cleanButton.setClickable(false);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle(R.string.memory_manager);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		scanningView = findViewById(R.id.scaning);

		activityManager = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		packageManager = this.getPackageManager();
		// This first call sets the baseline for getAvailableRam, so no cleaning toast is shown
		// yet.
		refreshMemoryInfo();

		loading = true;
		Thread loadProcessThread = new Thread(new LoadProcessesTask(this));
		loadProcessThread.start();
		cleanButton.setOnClickListener(new CleanClickListener(this));

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the first line of /proc/meminfo and takes its second whitespace token as kB.
	 * "MemTotal: 3882340 kB" gives 3882340 × 1024 bytes, and dividing by 1048576 yields 3791 MB.
	 * On IOException it returns 0.
	 */
	private static long readTotalMemory() {
		long result = 0;

		try {
			BufferedReader reader = new BufferedReader(
					new FileReader("/proc/meminfo"), 8192);
			String line = reader.readLine().split("\\s+")[1];
			result = Integer.valueOf(line).intValue() * 1024L;
			reader.close();
		} catch (IOException e) {

		}
		return result / 1048576L;
	}

	private long previousAvailable;
	private long currentAvailable;

	void refreshMemoryInfo() {
		
		totalText.setText(String.format(getResources().getString(R.string.total_memory), readTotalMemory()));
		availableText.setText(String.format(getResources().getString(R.string.available_memory),
				getAvailableRam()));
		
	}

	long getAvailableRam() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		// availMem is in bytes; dividing by 0x100000 gives whole MB.
		currentAvailable = mi.availMem / 0x100000;

		// previousAvailable is 0 only before the first reading, so the first call never toasts.
		if (previousAvailable != 0) {
			// The gain must exceed 5 MB to be reported. Going from 1200 to 1250 toasts "50MB",
			// while a gain of 3 shows the already-clean message.
			if (currentAvailable - previousAvailable > 5) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.one_clean) + (currentAvailable - previousAvailable) + "MB",
						1000).show();
			} else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.alread_clean), 1000).show();
			}

		}
		previousAvailable = currentAvailable;

		return previousAvailable;
	}

	public final void sortItems(List items) {
		Collections.sort(items, new ProcessSizeComparator(this));

	}

}
