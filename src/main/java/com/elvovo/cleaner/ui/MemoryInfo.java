package com.elvovo.cleaner.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory figures in KB and the share of free storage for the home screen's bars.
 */
public final class MemoryInfo {

    /** Used and total storage, e.g. "1200MB/8000MB"; set by getAvailableStoragePercent. */
    public static String storageSizeText = "";

    /** Total memory in KB, from the first line of /proc/meminfo; 0 if it cannot be read. */
    public static long getTotalMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line = reader.readLine();
            reader.close();
            return Long.parseLong(line.split("\\s+")[1]);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Available memory in KB. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem / 1024;
    }

    /** Free external storage as a whole percent, 0..100. */
    public static int getAvailableStoragePercent() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long total = statFs.getBlockCountLong() * blockSize;
        long available = statFs.getAvailableBlocksLong() * blockSize;
        storageSizeText = (total - available) / 1048576 + "MB/" + total / 1048576 + "MB";
        return total == 0 ? 0 : (int) (available * 100 / total);
    }
}
