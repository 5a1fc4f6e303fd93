/*
 * Measures and empties the internal and external cache folders by recursive walks. A missing or
 * unlistable folder counts as zero bytes and is skipped when clearing.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理（内部与外部缓存目录）
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Units step at 1024: 512 gives 512B, 1536 gives 1.50KB, and 3145728 gives 3.00MB. The
        // format uses the default locale, so the decimal mark may be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearCache(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFiles(file);
                }
                // Children go first because File.delete fails on a non-empty folder; the two top
                // cache folders themselves are kept.
                file.delete();
            }
        }
    }

}
