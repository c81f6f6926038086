/*
 * cleanApplicationData calls deleteContents on four folders in turn. deleteContents walks each
 * folder depth-first, emptying every subfolder before deleting it, because File.delete does not
 * remove a folder that still holds anything. The four top folders themselves survive.
 */
package com.selsator.yuedu.util;

import android.content.Context;

import com.selsator.readbar.utils.BookManager;

import java.io.File;

/**
 * Clear cache in settings: empties the app's cache folders, the download folder (picture-book
 * chapters) and the reader's downloaded chapter texts. Preferences stay, so the user stays logged in and keeps the
 * chosen language.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir may be null when no external storage is mounted, and deleteContents
        // skips null.
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(FileUtil.getFilePath(context)));
        deleteContents(new File(BookManager.getRootDir(), "chapters"));
    }

    /**
     * Deletes everything inside dir, keeping dir itself; null or a missing folder is skipped.
     */
    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is missing or not a folder, so such a path is left
        // alone.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // delete's result is not checked: a file that cannot be removed stays, and the walk
            // goes on to the rest.
            file.delete();
        }
    }
}
