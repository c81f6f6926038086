/*
 * Robolectric tests of the Util helpers: the first-open flag, HTML entity decoding, GBK text
 * reading, storage paths, file checks and deletion, and the downloads behind ProgressButton and
 * OnFileDownListener. The download tests fetch content.example URLs from the test backend. They
 * compare the saved bytes with the files under stubs/backend/catalogue, whose paths resolve
 * against the working directory.
 */
package com.selsator.yuedu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.activity.FeedBackActivity;
import com.selsator.yuedu.listener.OnFileDownListener;
import com.selsator.yuedu.view.ProgressButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilTest extends AppTestCase {

    /**
     * Appending "x" to this URL gives a path the backend answers with 404, as the failure toast
     * and the listener message below show.
     */
    private static final String COVER = "http://content.example/Public/cover.png";

    /**
     * Accepts any object whose toString is a path; relative paths resolve against the working
     * directory.
     */
    private static byte[] bytes(Object path) throws Exception {
        return Files.readAllBytes(Paths.get(path.toString()));
    }

    @Test
    public void isFirstOpenIsTrueOnlyOnce() {
        // The first call records the open, so a second call in the same app state returns false.
        assertTrue(Util.isFirstOpen(App.getContext()));
        assertFalse(Util.isFirstOpen(App.getContext()));
    }

    @Test
    public void delHTMLTagDecodesTheSixEntitiesOnly() {
        // Each of the six entities is decoded exactly once, so "&amp;lt;" becomes "&lt;" and is
        // not decoded again. Numeric references such as "&#39;" are left as they are.
        assertEquals("<p>a b<>&\"'&lt;&#39;</p>", Util.delHTMLTag("<p>a&nbsp;b&lt;&gt;&amp;&quot;&apos;&amp;lt;&#39;</p>"));
    }

    @Test
    public void textReadersJoinGbkLinesAndGiveEmptyForMissing() throws Exception {
        File f = new File(App.getContext().getCacheDir(), "t.txt");
        // The text is written as GBK with both \n and \r\n line ends, and the reader drops every
        // line break and joins the lines.
        Files.write(f.toPath(), "第一行\n第二行\r\n三".getBytes("GBK"));
        assertEquals("第一行第二行三", Util.getTxtFromFile(f.getPath()));
        // A missing file or a missing asset yields an empty string rather than an exception.
        assertEquals("", Util.getTxtFromFile(f.getPath() + "x"));
        assertEquals("", Util.getTxtFromAssets(App.getContext(), "none.txt"));
    }

    @Test
    public void storageFolderAndFileChecks() throws Exception {
        Context c = App.getContext();
        // Mounted storage gives the external storage directory; unmounted storage falls back to
        // the app's cache dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getPath(), Util.getStorageDirectory(c));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(c.getCacheDir().getPath(), Util.getStorageDirectory(c));
        File f = new File(c.getCacheDir(), "a.txt");
        Files.write(f.toPath(), new byte[]{1});
        assertTrue(Util.isFileExists(f.getPath()));
        File empty = new File(c.getCacheDir(), "d");
        assertTrue(empty.mkdir());
        // delFile refuses a directory, even an empty one, and leaves it in place. For a file it
        // returns true once, then false when the file is already gone.
        assertFalse(Util.delFile(empty.getPath()));
        assertTrue(empty.isDirectory());
        assertTrue(Util.delFile(f.getPath()));
        assertFalse(Util.isFileExists(f.getPath()));
        assertFalse(Util.delFile(f.getPath()));
    }

    @Test
    public void progressButtonDownloadsHideTheButtonOrToast() throws Exception {
        Activity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        String dir = a.getCacheDir() + "/d/e/";
        final ProgressButton file = new ProgressButton(a, null), chapter = new ProgressButton(a, null);
        Util.loadFile(a, file, COVER, dir, "c.png");
        Util.loadXiaoShuo(a, chapter, "101", a.getCacheDir() + "/c/", "101.txt");
        // The button is disabled as soon as the download starts, before any bytes arrive.
        assertFalse(file.isEnabled());
        // Both downloads end by hiding their buttons. The file button is also reset to its idle
        // text and re-enabled.
        waitFor(() -> file.getVisibility() == View.GONE && chapter.getVisibility() == View.GONE);
        assertArrayEquals(bytes("stubs/backend/catalogue/cover.png"), bytes(dir + "c.png"));
        assertArrayEquals(bytes("stubs/backend/catalogue/chapters/1/101.txt"), bytes(a.getCacheDir() + "/c/101.txt"));
        assertEquals("点我下载", file.getText().toString());
        assertTrue(file.isEnabled());

        final ProgressButton failed = new ProgressButton(a, null);
        Util.loadFile(a, failed, COVER + "x", dir, "x.png");
        Util.loadXiaoShuo(a, new ProgressButton(a, null), "999", dir, "999.txt");
        // The two failures give two toasts. The missing cover's toast carries the HTTP status
        // line. Chapter 999, which the catalogue lacks, leaves no file behind, and the failed file
        // button stays visible and enabled.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("下载失败HTTP 404 Not Found"));
        assertTrue(failed.isEnabled() && failed.getVisibility() == View.VISIBLE);
        assertFalse(new File(dir + "999.txt").exists());
    }

    @Test
    public void downLoadReportsToAnOptionalListener() throws Exception {
        String dir = App.getContext().getCacheDir() + "/f/";
        final Object[] got = new Object[1];
        OnFileDownListener listener = new OnFileDownListener() {
            @Override
            public void onFail(String msg) {
                got[0] = msg;
            }

            @Override
            public void onSuccess(Object file) {
                got[0] = file;
            }
        };
        // On success, onSuccess receives the saved File itself, which is compared for equality
        // with the expected path.
        Util.downLoad(COVER, dir, "c.png", listener);
        waitFor(() -> got[0] != null);
        assertEquals(new File(dir + "c.png"), got[0]);
        got[0] = null;
        Util.downLoad(COVER + "x", dir, "x.png", listener);
        waitFor(() -> got[0] != null);
        // On failure, onFail gets a message that carries the 404 status.
        assertTrue(got[0].toString().contains("404"));
        // A null listener is accepted: the download still completes, so the test waits for the
        // file itself to appear.
        Util.downLoad(COVER, dir + "g/", "c.png", null);
        waitFor(() -> new File(dir + "g/c.png").exists());
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
