package com.elvovo.cleaner.stubs;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the phone's memory readings, which Robolectric lacks (getMemoryInfo reports 0 and
 * getProcessMemoryInfo gives null): memory comes from this machine's /proc/meminfo and a
 * process's PSS from /proc/<pid>/smaps_rollup, 0 for a pid that is not running here.
 */
@Implements(ActivityManager.class)
public class ShadowPhoneActivityManager extends ShadowActivityManager {

	@Implementation(maxSdk = Build.VERSION_CODES.TIRAMISU)
	@Override
	protected void getMemoryInfo(ActivityManager.MemoryInfo outInfo) {
		fill(outInfo);
	}

	@Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, methodName = "getMemoryInfo")
	@Override
	protected void getMemoryInfoU(ActivityManager.MemoryInfo outInfo) {
		fill(outInfo);
	}

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
			infos[i].otherPss = (int) readKb("/proc/" + pids[i] + "/smaps_rollup", "Pss:");
		}
		return infos;
	}

	private static void fill(ActivityManager.MemoryInfo outInfo) {
		outInfo.totalMem = readKb("/proc/meminfo", "MemTotal:") * 1024;
		outInfo.availMem = readKb("/proc/meminfo", "MemAvailable:") * 1024;
		outInfo.threshold = outInfo.totalMem / 10;
		outInfo.lowMemory = outInfo.availMem < outInfo.threshold;
	}

	/** The number in kB on the first line of the file that starts with the key, 0 if none. */
	static long readKb(String path, String key) {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.startsWith(key)) {
					return Long.parseLong(line.substring(key.length()).trim().split("\\s+")[0]);
				}
			}
		} catch (IOException | RuntimeException e) {
			// Not running here, or not readable: no reading.
		}
		return 0;
	}
}
