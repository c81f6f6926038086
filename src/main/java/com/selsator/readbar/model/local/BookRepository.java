/*
 * A process-wide singleton that maps each book id to a JSON file and each chapter to a text file
 * under BookManager's root. Reads of a book, saves of a book and clear are synchronized on the
 * instance, so clear cannot run in the middle of a save. saveCollBookWithAsync serializes on the
 * caller's thread and writes on RxJava's single scheduler; getBookChaptersInRx defers its read
 * until subscription. Failures are logged and become null, an empty list or a skipped write, never
 * exceptions for the caller.
 */
package com.selsator.readbar.model.local;

import com.google.gson.Gson;
import com.selsator.readbar.model.bean.BookChapterBean;
import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.utils.BookManager;
import com.selsator.readbar.utils.LogUtils;
import com.selsator.yuedu.util.DataCleanManager;
import com.selsator.yuedu.util.FileUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The local shelf, in plain files (see BookManager for the paths): each book is one Gson JSON file that
 * holds the book and its chapters, written to a temporary file and renamed, so a book is never seen
 * without its chapters. Chapter texts are one UTF-8 file each.
 */
public class BookRepository {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static BookRepository sInstance;
    /**
     * Gson is thread-safe, so one instance serves both the writer thread and the readers.
     */
    private final Gson gson = new Gson();

    private BookRepository() {
    }

    public static synchronized BookRepository getInstance() {
        if (sInstance == null) {
            sInstance = new BookRepository();
        }
        return sInstance;
    }

    /**
     * The stored book with its chapters, or null when it is not on the shelf.
     */
    public synchronized CollBookBean getCollBook(String bookId) {
        File file = BookManager.getBookFile(bookId);
        if (!file.isFile()) {
            return null;
        }
        try {
            // A corrupt or unreadable file is logged and treated as absent.
            return gson.fromJson(FileUtil.read(file), CollBookBean.class);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Stores the book, replacing a stored one with the same _id and its chapters, in the background.
     * Saves run one after another in the order they were asked for.
     */
    public void saveCollBookWithAsync(final CollBookBean bean) {
        // The JSON is built on the caller's thread, so later changes to bean do not reach the
        // saved copy; the worker reads only bean.get_id().
        final String json = gson.toJson(bean);
        // Schedulers.single runs every save on one shared thread, and that is what keeps them in
        // order.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                saveBook(bean.get_id(), json);
            }
        }).subscribeOn(Schedulers.single())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed write is only logged; the caller is not told.
                        LogUtils.e(throwable);
                    }
                });
    }

    private synchronized void saveBook(String bookId, String json) throws IOException {
        File file = BookManager.getBookFile(bookId);
        // Writing to name.tmp and then renaming means a crash during the write leaves the previous
        // file intact.
        File tmp = new File(file.getPath() + ".tmp");
        writeFile(tmp, json);
        // renameTo returns false instead of throwing, so the failure is turned into an exception
        // for the error consumer.
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot rename " + tmp);
        }
    }

    /**
     * The stored chapters of a book in index order; an empty list when there are none.
     */
    public Single<List<BookChapterBean>> getBookChaptersInRx(final String bookId) {
        return Single.fromCallable(new Callable<List<BookChapterBean>>() {
            @Override
            public List<BookChapterBean> call() throws Exception {
                CollBookBean book = getCollBook(bookId);
                // A fresh list, so sorting never reorders the stored book's own list.
                List<BookChapterBean> chapters = new ArrayList<>();
                if (book != null && book.getBookChapters() != null) {
                    chapters.addAll(book.getBookChapters());
                }
                Collections.sort(chapters, new Comparator<BookChapterBean>() {
                    @Override
                    public int compare(BookChapterBean o1, BookChapterBean o2) {
                        // Ids compare as numbers: 2 comes before 10, the reverse of string order.
                        return Integer.compare(index(o1), index(o2));
                    }
                });
                return chapters;
            }
        });
    }

    private static int index(BookChapterBean chapter) {
        try {
            return Integer.parseInt(chapter.getId());
        } catch (NumberFormatException e) {
            // An id that is not a number sorts after every numbered chapter; for example, id "a"
            // goes last.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Caches a chapter's text; BookManager.isChapterCached then reports it.
     */
    public void saveChapterInfo(String bookId, String chapterTitle, String content) {
        try {
            // The file name comes from bookId and chapterTitle, so saving the same chapter again
            // overwrites it.
            writeFile(BookManager.getChapterFile(bookId, chapterTitle), content);
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    /**
     * A cached chapter's text, or null when it is not cached.
     */
    public String getChapterInfo(String bookId, String chapterTitle) {
        File file = BookManager.getChapterFile(bookId, chapterTitle);
        return file.isFile() ? FileUtil.read(file) : null;
    }

    /**
     * Deletes every stored book, its chapters and every cached chapter text.
     */
    public synchronized void clear() {
        DataCleanManager.deleteContents(BookManager.getRootDir());
    }

    private static void writeFile(File file, String content) throws IOException {
        // Creates any missing parent folders and ignores the result; a real failure shows up when
        // the stream opens.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // Writes from the start of the file; closing in finally releases the file even when
            // write throws.
            out.write(content.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }
}
