/*
 * Size helpers shared by the cleaner: a lazily created shared instance, a recursive byte total for
 * a directory tree, and a formatter that turns a byte count into a short string with one decimal.
 * It also holds a depth-first delete that writes the names it removes into
 * DailyClean.cleaningName.
 */
package com.elvovo.cleaner.dailyclean;

import java.io.File;
import java.text.DecimalFormat;

public final class SizeFormatter {

    private static SizeFormatter instance = null;

    /**
     * The first call creates the instance and later calls return it; the constructor is public, so
     * separate instances can also exist.
     */
    public static SizeFormatter getInstance() {
        if (instance == null) {
            instance = new SizeFormatter();
        }
        return instance;
    }

    /**
     * Adds the lengths of regular files at every depth; directories count only through their
     * contents, so an empty tree totals 0.
     */
    public final long getDirSize(File dir) {
        long dirSize = 0;
        File[] files = dir.listFiles();
        // unreadable directories list as null
        if (files == null) {
            return dirSize;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else {
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    public static String formatSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "0B";
        // Zero is caught first because the "#.0" pattern would render it as ".0"; other values
        // keep one decimal, so 512 gives "512.0B" and 1536 gives "1.5K".
        if (fileS == 0L) {
            fileSizeString = "0B";
        } else if (fileS < 1024L) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576L) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824L) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete removes only
     * empty directories. DailyClean.cleaningName ends up naming the last file or empty directory
     * handled.
     */
    public final void deleteFile(File file) {
        if (file.isFile()) {
            DailyClean.cleaningName = file.getName();
            file.delete();
        } else if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files == null || files.length == 0) {
                DailyClean.cleaningName = file.getName();
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
                file.delete();
            }
        }
    }

}
