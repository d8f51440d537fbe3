/*
 * Runs on a background thread to build the memory list. It maps installed apps by package name and
 * groups running processes under each package they host, skipping this app. It then splits the
 * matched apps into user and system items. User items are measured, sorted and put into
 * visibleItems here. System items go to SizeUpdateTask on another thread, and AdapterSetupTask is
 * posted to the UI thread.
 */
package com.elvovo.cleaner.memoryclean;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoadProcessesTask implements Runnable {
	final MemoryActivity activity;

	LoadProcessesTask(MemoryActivity memoryActivity) {
		activity = memoryActivity;
	}

	public final void run() {
		activity.installedApps = MemoryActivity.packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		Map appMap = new HashMap();

		// Package name to ApplicationInfo, so each running package can be matched in one lookup.
		for (int i = 0;i<activity.installedApps.size();i++){
			ApplicationInfo appInfo= (ApplicationInfo) activity.installedApps.get(i);
			appMap.put(appInfo.packageName, appInfo);
			
		}

		List procInfos = MemoryActivity.activityManager
				.getRunningAppProcesses();
		List matchedInfoList = new ArrayList();
		Map matchedMap = new HashMap();

		String[] pkgNames = null;
		boolean userApp = true;
		for(int i=0;i<procInfos.size();i++)
		{
			ActivityManager.RunningAppProcessInfo procInfo=(ActivityManager.RunningAppProcessInfo)procInfos.get(i);
			
			pkgNames = procInfo.pkgList;

			// A process can host several packages, and one package can run in several processes.
			// For processes A hosting [p1, p2] and B hosting [p1], matchedMap becomes p1→[A, B]
			// and p2→[A].
			for (int j=0;j<pkgNames.length;j++) {
				
				try {
					// This app's own package is excluded so it never lists or kills itself.
					String ownPackage = MemoryActivity.packageManager
							.getPackageInfo(activity.getPackageName(), 0).packageName;

					if (!pkgNames[j].equals(ownPackage)) {

						if (!matchedMap.containsKey(pkgNames[j]))
						{
							List procInfoList = new ArrayList();
							procInfoList.add(procInfo);

							matchedMap.put(pkgNames[j], procInfoList);
						}
						else
							((List) matchedMap.get(pkgNames[j])).add(procInfo);

						// A package is added once per hosting process, so the list can hold
						// repeats, such as [p1, p2, p1].
						matchedInfoList.add(pkgNames[j]);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				
			
		}
		}
		
		
		// Round-trips through a HashSet to drop the repeats, which also leaves the order
		// unspecified.
		Set pkgSet = new HashSet(matchedInfoList);
		matchedInfoList.clear();
		matchedInfoList.addAll(pkgSet);
		activity.systemItems = new ArrayList();
		activity.userItems = new ArrayList();
		
		for(int i=0;i<matchedInfoList.size();i++)
		{
			String pkgName =(String) matchedInfoList.get(i);
			ApplicationInfo appInfo = (ApplicationInfo) appMap.get(pkgName);
			// Running packages with no installed-app entry get no item.
			if (appInfo == null)
			{
				//Skip if there is no app info
			} 
			else {

				// updated system apps and non-system apps count as user apps
				if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
					userApp = true;
				} else if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					userApp = true;
				} else {
					userApp = false;
				}
				
				List memoryProcList = (List) matchedMap.get(pkgName);

				if (!memoryProcList.isEmpty()) {

					if (userApp) {
						final AppProcessItem appProcItem = new AppProcessItem(appInfo,
								memoryProcList, userApp);

						// User items are measured here so their totals exist before the sort
						// below; system items are measured later in SizeUpdateTask.
						appProcItem.memoryText = appProcItem.measureMemory();
						activity.userItems.add(appProcItem);

					} else {
						activity.systemItems.add(new AppProcessItem(appInfo,
								memoryProcList, userApp));
					}
				}
			}
		}

		
		activity.sortItems(activity.userItems);
		activity.visibleItems.clear();
		activity.visibleItems.addAll(activity.userItems);
		// The size task is started before the adapter is posted, and ListUpdateTask notifies the
		// adapter only if it exists by then.
		new Thread(new SizeUpdateTask(activity)).start();
		activity.listView.post(new AdapterSetupTask(activity));
	}
}
