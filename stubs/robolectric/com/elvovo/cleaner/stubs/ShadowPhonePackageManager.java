package com.elvovo.cleaner.stubs;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Stand-in for the phone's freeing of app caches (both freeStorageAndNotify overloads), which
 * Robolectric does without ever calling the observer back: it empties the cache of every app whose
 * stats the shadow package manager holds (the stats getPackageSizeInfo reports), then tells the
 * observer it succeeded.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPhonePackageManager extends ShadowApplicationPackageManager {

	@Implementation
	@Override
	protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
		freeCaches(observer);
	}

	@Implementation
	@Override
	protected void freeStorageAndNotify(String volumeUuid, long freeStorageSize,
			IPackageDataObserver observer) {
		freeCaches(observer);
	}

	private static void freeCaches(IPackageDataObserver observer) {
		Map<String, PackageStats> stats =
				ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
		for (PackageStats packageStats : stats.values()) {
			packageStats.cacheSize = 0;
		}
		if (observer != null) {
			try {
				observer.onRemoveCompleted(null, true);
			} catch (RemoteException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
