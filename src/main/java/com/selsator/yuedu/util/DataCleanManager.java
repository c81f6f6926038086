package com.selsator.yuedu.util;

import android.content.Context;

import java.io.File;

/**
 * Clear cache in settings: empties the app's cache folders and the download folder (downloaded
 * chapters and picture-book files). Preferences stay, so the user stays logged in and keeps the
 * chosen language.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(FileUtil.getFilePath(context)));
    }

    /**
     * Deletes everything inside dir, keeping dir itself; null or a missing folder is skipped.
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
}
