/*
 * Builds every readbar storage path from one root under the app's files folder, so code that
 * writes a book or chapter and code that reads it agree on the location. Ids and titles pass
 * through sanitize before they become file names, and isChapterCached tests the very file that
 * getChapterFile names.
 */
package com.selsator.readbar.utils;

import com.selsator.yuedu.App;
import com.selsator.yuedu.util.Constants;

import java.io.File;

/**
 * Where readbar keeps its files, all under the app's own files folder:
 * readbar/books/&lt;bookId&gt;.json for the shelf books with their chapters, and
 * readbar/chapters/&lt;bookId&gt;/&lt;title&gt;.txt for the chapter texts (UTF-8).
 */
public class BookManager {

    public static File getRootDir() {
        return new File(App.getContext().getFilesDir(), "readbar");
    }

    public static File getBookFile(String bookId) {
        // Only builds the path; no folder is created here.
        return new File(new File(getRootDir(), "books"), sanitize(bookId) + ".json");
    }

    /**
     * The one path of a chapter's cached text, used to write, test and read it.
     */
    public static File getChapterFile(String bookId, String chapterTitle) {
        return new File(new File(new File(getRootDir(), "chapters"), sanitize(bookId)),
                sanitize(chapterTitle) + Constants.WENBENHZ);
    }

    /**
     * True when the chapter's text was saved and is not empty.
     */
    public static boolean isChapterCached(String bookId, String chapterTitle) {
        File file = getChapterFile(bookId, chapterTitle);
        // An empty file counts as not cached, so a zero-length save is downloaded again on the
        // next visit.
        return file.isFile() && file.length() > 0;
    }

    /**
     * Replaces the characters a file name cannot hold with "_"; null gives "null".
     */
    private static String sanitize(String name) {
        // Each of the nine listed characters becomes one "_", e.g. "a/b:c" gives "a_b_c", so two
        // names that differ only in those characters share one file.
        return String.valueOf(name).replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
