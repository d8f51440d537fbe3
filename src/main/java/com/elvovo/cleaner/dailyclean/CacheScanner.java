/*
 * Walks external storage to sort files into thumbnails, temp files, logs, empty folders, APK
 * archives and files over 10MB, keeping a list, count and byte total for each. While walking it
 * adds to the shared DailyClean totals and writes the current path into DailyClean.scanningName
 * for display. scan resets the per-category state, loads the installed apps and then recurses
 * through scanDirectory; collectThumbnails is a separate pass. Deletion runs per category through
 * clean or for four categories through cleanAll, and getApkList orders the found APKs.
 */
package com.elvovo.cleaner.dailyclean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CacheScanner {
	/**
	 * Scratch value holding the lower-cased name of the file currently examined in scanDirectory.
	 */
	private String lowerName;
	/**
	 * Only non-zero during scan; when scanDirectory is called on its own the displayed path is cut
	 * using DailyClean.rootLength instead.
	 */
	private int rootPathLength;
	private PackageManager packageManager;
	private List installedApps;
	public List thumbnails = new ArrayList();
	public int thumbnailCount;
	public long thumbnailSize;
	public List tempFiles = new ArrayList();
	public int tempFileCount;
	public long tempFileSize;
	public List logFiles = new ArrayList();
	public int logCount;
	public long logSize;
	public List emptyDirs = new ArrayList();
	public int emptyDirCount;
	public long emptyDirSize;
	private List apps = new ArrayList();
	public List bigFiles = new ArrayList();
	public int bigFileCount;
	public long bigFileSize;
	/**
	 * Every add to a category is guarded by this flag; once it is false the walk adds nothing more
	 * and returns early.
	 */
	public boolean active = true;

	public CacheScanner(Context context) {
		packageManager = context.getPackageManager();
	}

	/**
	 * Thumbnail lists and totals are not reset here or in scan, so calling it twice counts the
	 * same files twice. Only plain files directly inside DCIM/.thumbnails are taken.
	 */
	public final void collectThumbnails(File root) {
		File thumbnailDir = new File(root.getAbsolutePath() + "/DCIM/.thumbnails");
		int rootLength = root.getAbsolutePath().length();
		int i;
		if ((thumbnailDir.isDirectory()) && (thumbnailDir.length() > 0L)) {
			File[] files = thumbnailDir.listFiles();
			// listFiles gives null for a folder that cannot be listed, which is skipped.
			if (files == null)
				return;
			for (i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					if (active) {
						thumbnails.add(files[i]);
						thumbnailCount += 1;
						thumbnailSize += files[i].length();
						DailyClean.tempSize += files[i].length();
						// The shown name is the path after the root, e.g. root /sdcard and file
						// /sdcard/DCIM/.thumbnails/a.jpg give /DCIM/.thumbnails/a.jpg.
						DailyClean.scanningName = files[i].getAbsolutePath()
								.substring(rootLength,
										files[i].getAbsolutePath().length());
					}
				}
			}
		}
	}

	public final void scan(File file) {
		this.rootPathLength = file.getAbsolutePath().length();
		this.tempFiles.clear();
		this.tempFileCount = 0;
		this.tempFileSize = 0L;
		this.emptyDirs.clear();
		this.emptyDirCount = 0;
		this.emptyDirSize = 0L;
		this.logFiles.clear();
		this.logCount = 0;
		this.logSize = 0L;
		this.bigFiles.clear();
		this.bigFileCount = 0;
		this.bigFileSize = 0L;
		this.apps.clear();
		// Installed apps are loaded before the walk because each APK found is checked against this
		// list.
		this.installedApps = this.packageManager
				.getInstalledApplications(PackageManager.GET_META_DATA);
		this.scanDirectory(file);
		// Resetting to 0 makes later direct scanDirectory calls fall back to DailyClean.rootLength
		// for display.
		this.rootPathLength = 0;
	}

	public final void scanDirectory(File dir) {
		File[] files;
		int i;
		if (dir.isDirectory() && this.active) {
			if (this.rootPathLength > 0) {
				DailyClean.scanningName = dir.getAbsolutePath().substring(
						rootPathLength, dir.getAbsolutePath().length());
			} else if (DailyClean.rootLength > 0) {
				DailyClean.scanningName = dir.getAbsolutePath().substring(
						DailyClean.rootLength,
						dir.getAbsolutePath().length());
			}
			files = dir.listFiles();
			if (files == null)
				return;
			// A folder with no entries counts its own length toward DailyClean.tempSize and the
			// empty-folder totals.
			if (files.length == 0 && this.active) {
				DailyClean.tempSize += dir.length();
				emptyDirs.add(dir);
				emptyDirCount++;
				emptyDirSize += dir.length();
			} else {
				for (i = 0; i < files.length; i++) {
					// marks files which are more than 10MB
					lowerName = files[i].getName().toLowerCase();
					// The limit is 10 * 1024 * 1024 = 10485760 bytes; a 12MB video matches, while
					// a 12MB .apk or .log goes to its own category instead.
					if (files[i].isFile()
							&& files[i].length() > (10 * 1024 * 1024)
							&& !this.lowerName.endsWith(".tmp")
							&& !this.lowerName.endsWith(".log")
							&& !this.lowerName.endsWith(".apk")
							&& !this.lowerName.equals(".thumbnails")
							&& !this.lowerName.startsWith(".thumb"))
							{
						if (active) {
							// Big files add to DailyClean.bigFileSize, not tempSize.
							DailyClean.bigFileSize += files[i].length();
							bigFiles.add(files[i]);
							bigFileCount += 1;
							bigFileSize += files[i].length();
						} else {
							// When scanning has been stopped, the rest of this folder is skipped.
							return;
						}
					}

					// marks temp files
					if (files[i].getName().toLowerCase().endsWith(".tmp")) {
						// A file named exactly ".tmp" is left out; "cache.TMP" is taken because
						// the name was lower-cased.
						if (!files[i].getName().equals(".tmp")) {
							if (active) {
								tempFiles.add(files[i]);
								tempFileCount += 1;
								tempFileSize += files[i].length();
								DailyClean.tempSize += files[i].length();
							} else {
								return;
							}
						}
					}
					// marks log files
					else if (files[i].getName().toLowerCase()
							.endsWith(".log")) {

						if (!files[i].getName().equals(".log")) {
							if (active) {
								logFiles.add(files[i]);
								logCount += 1;
								logSize += files[i].length();
								DailyClean.tempSize += files[i].length();
							} else {
								return;
							}
						}
					} else if (files[i].getName().toLowerCase()
							.endsWith(".apk")) {
						if (active) {
							String filePath = files[i].getAbsolutePath();
							PackageInfo packageInfo = packageManager
									.getPackageArchiveInfo(filePath,
											PackageManager.GET_ACTIVITIES);
							if (packageInfo != null) {
								ApplicationInfo applicationInfo = packageInfo.applicationInfo;
								// The archive's path is set on the info before its label and icon
								// are read from it.
								applicationInfo.publicSourceDir = filePath;

								String pkgName = applicationInfo.packageName;
								String appName = packageManager
										.getApplicationLabel(applicationInfo)
										.toString();
								long fileSize = new File(filePath).length();
								DailyClean.apkSize += fileSize;
								Drawable icon = packageManager
										.getApplicationIcon(applicationInfo);
								boolean installed = false;

								// The loop runs through the whole installed list even after a
								// match; installed only records whether any package name matched.
								Iterator iterator = installedApps.iterator();
								while (iterator.hasNext()) {
									ApplicationInfo installedApp = (ApplicationInfo) iterator
											.next();
									if (pkgName.equals(installedApp.packageName)) {
										installed = true;
									}
								}
								apps.add(new AppItem(appName, pkgName,
										filePath, fileSize, installed, icon));
							}
						} else {
							return;
						}

					}
					// recursion
					else {
						// Anything that is not .tmp, .log or .apk comes here, including ordinary
						// files such as a big file counted above; for those the isDirectory check
						// at the top makes the call return at once.
						scanDirectory(files[i]);
					}
				}
			}
		}
	}

	// delete thumbnail files
	private void deleteThumbnails() {
		Iterator iterator = this.thumbnails.iterator();
		File file;
		while (iterator.hasNext()) {
			file = (File) iterator.next();
			if (file != null) {
				DailyClean.cleaningName = file.getName();
				file.delete();
			}
		}

		thumbnailCount = 0;
		thumbnailSize = 0;
	}

	// delete empty folders
	private void deleteEmptyDirs() {
		Iterator iterator = this.emptyDirs.iterator();
		File file;
		while (iterator.hasNext()) {
			file = (File) iterator.next();
			if (file != null) {
				// The folder actually deleted can be an ancestor of the recorded empty folder, as
				// chosen by findTopDirectory.
				File dir = this.findTopDirectory(file);
				DailyClean.cleaningName = dir.getName();
				dir.delete();
			}
		}

		emptyDirCount = 0;
		emptyDirSize = 0;
	}

	/**
	 * Climbs while the parent's length() is 1: for /a/b/c, if /a/b reports 1 and /a does not, the
	 * result is /a/b. Otherwise the file itself is returned.
	 */
	private File findTopDirectory(File file) {

		File dir = file.getParentFile();
		long size = dir.length();
		if (size == 1) {
			file = findTopDirectory(dir);
		}
		return file;
	}

	// delete log files
	private void deleteLogs() {
		Iterator iterator = this.logFiles.iterator();
		File file;
		while (iterator.hasNext()) {
			file = (File) iterator.next();
			if (file != null) {
				DailyClean.cleaningName = file.getName();
				file.delete();
			}
		}

		logCount = 0;
		logSize = 0;
	}

	// delete temp files
	private void deleteTempFiles() {
		Iterator iterator = this.tempFiles.iterator();
		File file;
		while (iterator.hasNext()) {
			file = (File) iterator.next();
			if (file != null) {
				DailyClean.cleaningName = file.getName();
				file.delete();
			}
		}

		tempFileCount = 0;
		tempFileSize = 0;
	}

	/**
	 * Runs four categories in turn; big files and APKs are not touched here.
	 */
	public final void cleanAll() {
		deleteThumbnails();
		deleteEmptyDirs();
		deleteLogs();
		deleteTempFiles();
	}

	/**
	 * Ids map to categories: 0 logs, 1 empty folders, 2 thumbnails, 3 temp files, 4 big files, 5
	 * clears the APK list without deleting anything; any other id does nothing.
	 */
	public final void clean(int id) {
		if (id == 0) {
			deleteLogs();
			return;
		} else {
			if (id == 1) {
				deleteEmptyDirs();
				return;
			} else {
				if (id == 2) {
					deleteThumbnails();
					return;
				} else {
					if (id == 3) {
						deleteTempFiles();
						return;
					} else {// delete big files
						if (id == 4) {
							Iterator iterator = bigFiles.iterator();
							while (iterator.hasNext()) {
								File file = (File) iterator.next();
								// Big files are checked again before deletion because they may
								// have changed since the scan.
								if (file.isFile() && file.exists()) {
									DailyClean.cleaningName = file.getName();
									file.delete();
									file.getName();
								}
							}
							// Only the big-file category clears its list here; the other delete
							// methods reset counts and sizes but keep their lists.
							bigFiles.clear();
							bigFileCount = 0;
							bigFileSize = 0;
						} else {// clear the APK list
							if (id == 5) {
								apps.clear();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Installed APKs come first and uninstalled ones after, each group largest first via
	 * SizeComparator. The apps list is reordered in place and returned itself, so clean(5) later
	 * empties what the caller holds.
	 */
	public final List getApkList() {
		List installedList = new ArrayList();
		List uninstalledList = new ArrayList();

		AppItem appItem;
		for (Iterator iterator = apps.iterator(); iterator.hasNext(); appItem = null) {
			appItem = (AppItem) iterator.next();
			if (appItem.isInstalled()) {
				installedList.add(appItem);
			} else {
				uninstalledList.add(appItem);
			}
		}
		Collections.sort(installedList, new SizeComparator(this));
		Collections.sort(uninstalledList, new SizeComparator(this));
		apps.clear();
		apps.addAll(installedList);
		apps.addAll(uninstalledList);

		return apps;
	}
}
