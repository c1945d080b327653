/*
 * Measures and empties the app's internal and external cache directories. getCacheSize adds the
 * recursive byte totals of both directories and formats them through formatSize. clearCache
 * recursively deletes what is inside both directories but keeps the directories themselves.
 */
package util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs), for the
 * settings screen.
 */
public class ErrorCodeEvent {

    /** "0K" below one kilobyte, otherwise e.g. "12.34KB", "1.5MB", "2.01GB". */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null or missing directory counts as 0, for example when getExternalCacheDir returns null.
     * A plain file adds its length, and a directory whose listFiles returns null adds nothing.
     */
    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += folderSize(file);
            }
        }
        return size;
    }

    /**
     * Subdirectories are emptied before their own delete call, because File.delete does not remove
     * a non-empty directory. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Each unit is used only while the next larger one is below 1. For example, 1536 bytes gives
     * kilo 1.5 and mega about 0.0015, so the result is 1.50KB.
     */
    private static String formatSize(long bytes) {
        double kilo = bytes / 1024.0;
        if (kilo < 1) {
            return "0K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return round(kilo) + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return round(mega) + "MB";
        }
        return round(giga) + "GB";
    }

    /**
     * Double.toString gives BigDecimal the short decimal form rather than the full binary
     * expansion. The value is then rounded half-up to two places, and toPlainString avoids
     * exponent notation.
     */
    private static String round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
