/*
 * Pairs one installed app with the running processes that host it. The label and icon are loaded
 * when the item is built, and the checked flag drives cleaning. memoryText stays "loading" until
 * measureMemory fills it, and measureMemory also feeds the PSS total used for sorting. The
 * constructor reads the static managers on MemoryActivity, so onCreate must have set them before
 * any item is built.
 */
package com.elvovo.cleaner.memoryclean;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public final class AppProcessItem {
	private ApplicationInfo appInfo;
	private List processes;
	private ActivityManager activityManager;
	private String label;
	private Drawable icon;
	public String memoryText;
	private boolean userApp;
	private boolean checked;
	private long totalPss;

	public AppProcessItem(ApplicationInfo appInfo, List procs,
			boolean userapp) {
		this.appInfo = appInfo;
		processes = procs;
		userApp = userapp;
		// User apps start checked for cleaning and system apps start unchecked.
		checked = userApp;
		activityManager = MemoryActivity.activityManager;
		label = (String) appInfo.loadLabel(MemoryActivity.packageManager);
		icon = appInfo.loadIcon(MemoryActivity.packageManager);
		memoryText = "loading";
	}

	public final void killProcesses() {
		Iterator iterator = processes.iterator();
		while (iterator.hasNext()){
			ActivityManager.RunningAppProcessInfo appProcInfo = (ActivityManager.RunningAppProcessInfo) iterator
					.next();
			// The package name is the same on every pass, so the call repeats once per process
			// entry rather than once per pid.
			activityManager.killBackgroundProcesses(appInfo.packageName);
		}

	}

	public final void killProcessesAndStop() {
		Iterator iterator = processes.iterator();

		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo appProcInfo = (ActivityManager.RunningAppProcessInfo) iterator
					.next();
			activityManager.killBackgroundProcesses(appInfo.packageName);
			// The app's package name is passed to both the background kill and the root force-stop.
			ForceStopper.forceStop(appInfo.packageName);
		}

	}

	/**
	 * pss is local, so the returned text covers only this call. totalPss adds to itself on every
	 * call and is what getTotalMemory and the sort use.
	 */
	public final String measureMemory() {
		long pss = 0;
		DecimalFormat format = new DecimalFormat("0.00");

		for (Iterator iterator = processes.iterator(); iterator
				.hasNext();) {
			ActivityManager.RunningAppProcessInfo procInfo = (ActivityManager.RunningAppProcessInfo) iterator
					.next();
			// One pid is asked for per call, so element 0 is that process's info.
			int[] arr = { procInfo.pid };
			Debug.MemoryInfo[] memoryInfos = activityManager
					.getProcessMemoryInfo(arr);
			pss += memoryInfos[0].getTotalPss();
			totalPss += memoryInfos[0].getTotalPss();
		}

		// getTotalPss is in kB, so 51200 kB gives 51200 / 1024.0 = 50.00 and the text "50.00MB".
		String result = format.format(pss / 1024.0D)
				+ "MB";

		return result;
	}

	public final long getTotalMemory() {
		return totalPss;
	}

	public final String getLabel() {
		return label;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean check) {
		checked = check;
	}
}
