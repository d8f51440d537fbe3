package com.elvovo.cleaner.dailyclean;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.db.CacheQueryHelper;
import com.elvovo.cleaner.db.CacheRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

/**
 * Daily clean. Four scan steps report to CleanHandler: 1 app caches (CacheManager), 2 and 3 the
 * files under the storage root (CacheRefreshTask), 4 the cache folders of other apps listed in the
 * database. Then the list shows group 0 app cache, 1 temp files, 2 APK files, 3 big files and 4
 * onward one group per other app, to be selected and cleaned.
 */
public class DailyClean extends Activity {

	static long selectedSize;
	static long appCacheSize;
	static long tempSize;
	static long apkSize;
	static long bigFileSize;
	static long otherCacheSize;
	static String scanningName;
	static String cleaningName;
	static TextView scanStatusView;
	static File storageDir;
	static int rootLength;

	CleanAdapter listAdapter;
	CacheManager cacheManager;
	CacheScanner scanner;
	CacheRefreshTask refreshTask;
	CleanHandler handler;
	TextView totalSizeView;
	TextView statusView;
	Button cleanButton;
	View scanLayout;
	GroupAdapter groupAdapter;
	List scanGroups = new ArrayList();
	List groupList = new ArrayList();
	List childList = new ArrayList();
	List tempChildren = new ArrayList();
	List apkChildren = new ArrayList();
	List bigFileChildren = new ArrayList();
	List removedGroups = new ArrayList();
	List removedChildren = new ArrayList();
	List cacheItems = new ArrayList();
	File rootPath;
	SizeFormatter sizeFormatter;
	long cleanedSize;
	boolean deleting;
	boolean scanning;

	private ExpandableListView listView;
	private Timer refreshTimer;
	private Timer progressTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_clean);
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(R.string.daily_manager);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The totals are static, so each visit starts them again from zero.
		selectedSize = 0L;
		appCacheSize = 0L;
		tempSize = 0L;
		apkSize = 0L;
		bigFileSize = 0L;
		otherCacheSize = 0L;
		scanningName = null;
		cleaningName = null;

		totalSizeView = (TextView) findViewById(R.id.total_size);
		statusView = (TextView) findViewById(R.id.status);
		cleanButton = (Button) findViewById(R.id.clean_button);
		scanLayout = findViewById(R.id.scan_layout);
		scanStatusView = (TextView) findViewById(R.id.scan_status);
		listView = (ExpandableListView) findViewById(R.id.clean_list);

		rootPath = Environment.getExternalStorageDirectory();
		// A second storage (an SD card) is named by SECONDARY_STORAGE, the first entry if several.
		String secondary = System.getenv("SECONDARY_STORAGE");
		storageDir = secondary != null ? new File(secondary.split(":")[0]) : null;
		sizeFormatter = SizeFormatter.getInstance();

		// One progress row per scan step, in message order.
		scanGroups.add(newGroup(R.string.daily_app_cache));
		scanGroups.add(newGroup(R.string.daily_temp_files));
		scanGroups.add(newGroup(R.string.daily_apk_and_big_files));
		scanGroups.add(newGroup(R.string.daily_other_cache));
		groupAdapter = new GroupAdapter(this, this, scanGroups);
		((ListView) findViewById(R.id.scan_list)).setAdapter(groupAdapter);

		// Groups 0 to 3 keep their places; other apps' groups are added after them.
		groupList.add(newGroup(R.string.daily_app_cache));
		groupList.add(newGroup(R.string.daily_temp_files));
		groupList.add(newGroup(R.string.daily_apk_files));
		groupList.add(newGroup(R.string.daily_big_files));
		childList.add(new ArrayList());
		childList.add(tempChildren);
		childList.add(apkChildren);
		childList.add(bigFileChildren);

		handler = new CleanHandler(this);
		scanner = new CacheScanner(this);
		setScanning(this, true);
		cleanButton.setText(R.string.daily_stop);
		cleanButton.setOnClickListener(new CleanButtonClickListener(this));

		cacheManager = new CacheManager(getPackageManager());
		cacheManager.setCallback(new CacheCallback() {
			public void onResult(List list) {
				cacheItems.clear();
				if (list != null) {
					cacheItems.addAll(list);
				}
				buildCacheGroup();
				handler.sendEmptyMessage(1);
			}

			public void onFinished() {
				// CleanTask has already emptied the app-cache group and its size.
			}
		});
		cacheManager.start();
		refreshTask = new CacheRefreshTask(this);
		refreshTask.execute(new Void[0]);
		new Thread(new Runnable() {
			public void run() {
				scanOtherCaches();
			}
		}).start();

		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTimerTask(this), 0L, 200L);
	}

	private Map newGroup(int name) {
		Map map = new HashMap();
		map.put("group", new GroupInfo(this, getString(name), 0L));
		return map;
	}

	/**
	 * Sizes each folder of the cache table that exists under rootPath (on the calling thread), then
	 * on the main thread adds them as groups 4 onward, unless the scan was stopped meanwhile, and
	 * reports step 4.
	 */
	private void scanOtherCaches() {
		final List records = new ArrayList();
		Cursor cursor = CacheQueryHelper.queryCache(getContentResolver());
		if (cursor != null) {
			String nameColumn = Locale.getDefault().getLanguage().equals("zh") ? "cn_name" : "en_name";
			while (cursor.moveToNext()) {
				File dir = new File(rootPath, cursor.getString(cursor.getColumnIndexOrThrow("filepath")));
				if (dir.exists()) {
					String name = cursor.getString(cursor.getColumnIndexOrThrow(nameColumn));
					scanningName = name;
					records.add(new CacheRecord(name, dir.getAbsolutePath().substring(
							rootPath.getAbsolutePath().length()), sizeFormatter.getDirSize(dir)));
				}
			}
			cursor.close();
		}
		handler.post(new Runnable() {
			public void run() {
				if (scanning) {
					buildOtherCacheGroups(records);
				}
				handler.sendEmptyMessage(4);
			}
		});
	}

	/**
	 * One group per app name; groups, and the folders within each, go largest first.
	 */
	private void buildOtherCacheGroups(List records) {
		Collections.sort(records, new RecordSizeComparator(this));
		List groups = new ArrayList();
		List children = new ArrayList();
		Map indexes = new HashMap();
		for (Iterator iterator = records.iterator(); iterator.hasNext();) {
			CacheRecord record = (CacheRecord) iterator.next();
			Integer index = (Integer) indexes.get(record.getName());
			if (index == null) {
				index = Integer.valueOf(groups.size());
				indexes.put(record.getName(), index);
				Map group = new HashMap();
				group.put("group", new GroupInfo(this, record.getName(), 0L));
				groups.add(group);
				children.add(new ArrayList());
			}
			((GroupInfo) ((Map) groups.get(index.intValue())).get("group")).size += record.getSize();
			Map child = new HashMap();
			child.put("otherCache", new CleanItem(record));
			((List) children.get(index.intValue())).add(child);
			otherCacheSize += record.getSize();
		}
		// Both sorts are stable and use the same sizes, so groups and child lists stay paired.
		Collections.sort(groups, new GroupSizeComparator(this));
		Collections.sort(children, new OtherCacheSizeComparator(this));
		groupList.addAll(groups);
		childList.addAll(children);
	}

	/**
	 * Group 0 from cacheItems, largest first. Its rows have no box: the group is cleaned whole.
	 */
	void buildCacheGroup() {
		Collections.sort(cacheItems, new CacheItemSizeComparator(this));
		List children = new ArrayList();
		long size = 0L;
		for (Iterator iterator = cacheItems.iterator(); iterator.hasNext();) {
			CacheItem cacheItem = (CacheItem) iterator.next();
			CleanItem item = new CleanItem();
			item.setCacheItem(cacheItem);
			Map map = new HashMap();
			map.put("cache", item);
			children.add(map);
			size += cacheItem.getSize();
		}
		childList.set(0, children);
		appCacheSize = size;
		((GroupInfo) ((Map) groupList.get(0)).get("group")).size = size;
	}

	/**
	 * Adds to tempChildren one row per scanner category, row i being the scanner's clean(i): 0
	 * logs, 1 empty folders, 2 thumbnails, 3 temp files.
	 */
	void buildTempGroup() {
		addTempRow(R.string.daily_log_files, scanner.logCount, scanner.logSize);
		addTempRow(R.string.daily_empty_folders, scanner.emptyDirCount, scanner.emptyDirSize);
		addTempRow(R.string.daily_thumbnails, scanner.thumbnailCount, scanner.thumbnailSize);
		addTempRow(R.string.daily_temp_files, scanner.tempFileCount, scanner.tempFileSize);
		tempSize = scanner.logSize + scanner.emptyDirSize + scanner.thumbnailSize + scanner.tempFileSize;
		((GroupInfo) ((Map) groupList.get(1)).get("group")).size = tempSize;
	}

	private void addTempRow(int label, int count, long size) {
		CleanItem item = new CleanItem();
		item.setLabel(getString(label));
		item.setCount(count);
		item.setSize(size);
		Map map = new HashMap();
		map.put("temp", item);
		tempChildren.add(map);
	}

	/**
	 * Adds to apkChildren one row per entry of the scanner's APK list, in its order.
	 */
	void buildApkGroup() {
		long size = 0L;
		for (Iterator iterator = scanner.getApkList().iterator(); iterator.hasNext();) {
			AppItem appItem = (AppItem) iterator.next();
			CleanItem item = new CleanItem();
			item.setAppItem(appItem);
			item.setLabel(appItem.getName());
			item.setSize(appItem.getSize());
			Map map = new HashMap();
			map.put("apk", item);
			apkChildren.add(map);
			size += appItem.getSize();
		}
		apkSize = size;
		((GroupInfo) ((Map) groupList.get(2)).get("group")).size = size;
	}

	/**
	 * Sorts the scanner's big files largest first and adds to bigFileChildren one row per file, in
	 * that order.
	 */
	void buildBigFileGroup() {
		Collections.sort(scanner.bigFiles, new FileSizeComparator(this));
		long size = 0L;
		for (Iterator iterator = scanner.bigFiles.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			CleanItem item = new CleanItem();
			item.setLabel(file.getName());
			item.setSize(file.length());
			Map map = new HashMap();
			map.put("big", item);
			bigFileChildren.add(map);
			size += file.length();
		}
		bigFileSize = size;
		((GroupInfo) ((Map) groupList.get(3)).get("group")).size = size;
	}

	/**
	 * Marks the finished scan steps on their progress rows.
	 */
	void updateScanProgress(boolean[] finished) {
		for (int i = 0; i < finished.length; i++) {
			groupAdapter.checked[i] = finished[i];
		}
		groupAdapter.notifyDataSetChanged();
	}

	/**
	 * While scanning, the clean button stops the scan instead of cleaning.
	 */
	static void setScanning(DailyClean dailyclean, boolean scanning) {
		dailyclean.scanning = scanning;
	}

	/**
	 * Shows what the scan found, with nothing selected yet: builds the file groups, lists every
	 * group, and moves the display from the scan progress to the selection.
	 */
	static void refreshSelection(DailyClean dailyclean) {
		dailyclean.buildTempGroup();
		dailyclean.buildApkGroup();
		dailyclean.buildBigFileGroup();
		dailyclean.listAdapter = new CleanAdapter(dailyclean, dailyclean.groupList, dailyclean.childList);
		dailyclean.listView.setAdapter(dailyclean.listAdapter);
		dailyclean.refreshTimer.cancel();
		dailyclean.progressTimer = new Timer();
		dailyclean.progressTimer.schedule(new ProgressTimerTask(dailyclean), 0L, 200L);
	}

	/**
	 * Cleans all that is cleanable: checks every group not yet checked, as tapping its box does,
	 * then taps Clean.
	 */
	static void runAutoClean(DailyClean dailyclean) {
		for (int i = 0; i < dailyclean.listAdapter.groupSelected.length; i++) {
			if (!dailyclean.listAdapter.groupSelected[i]) {
				new GroupCheckListener(dailyclean.listAdapter, i).onClick(new CheckBox(dailyclean));
			}
		}
		dailyclean.cleanButton.performClick();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.daily_disk_usage).setOnMenuItemClickListener(new SelectMenuClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		refreshTimer.cancel();
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		super.onDestroy();
	}
}
