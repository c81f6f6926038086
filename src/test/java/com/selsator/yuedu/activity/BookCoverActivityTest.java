/*
 * Checks the cover screen that sits between a book and its reader. swipe sends a synthetic left
 * drag to the cover's pager, and each test then checks whether the cover finished and which reader
 * it started. The cases are a book opened from the detail screen, a book opened from a shelf,
 * which gets saved locally, and a book id the backend cannot load.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BookCoverActivityTest extends AppTestCase {

    /** A finger swiping left across the cover. */
    static void swipe(Activity cover) {
        View pager = cover.findViewById(R.id.pager);
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp and y=200; x runs from 300 down to 100, 200 px in all,
        // which is past the 60 dp threshold at any density up to 3.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x >= 100; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void firstReadGoesThroughTheCoverLaterReadsStraightToTheReader() throws Exception {
        logIn("13800000001");
        for (String id : new String[]{"1", "4"}) {
            // Book 4 is read in TuWenActivity2, the others in ReadActivity.
            Class<? extends Activity> reader = id.equals("4") ? TuWenActivity2.class : ReadActivity.class;
            BookDetailActivity detail = BookDetailActivityTest.detail(id).get();
            click(detail, R.id.tv_startreat);
            BookCoverActivity cover = next(detail, BookCoverActivity.class);
            swipe(cover);
            assertTrue(cover.isFinishing());
            next(cover, reader);
            // The same detail screen is used again, and this time the reader starts with no cover
            // in between.
            click(detail, R.id.tv_startreat);
            next(detail, reader);
        }
    }

    @Test
    public void fromTheShelfTheCoverLoadsTheBookAndSavesItLocally() throws Exception {
        String uid = logIn("13800000001");
        // Book 2 is first collected for the user on the backend.
        post("hsd.php", "shoucang", "2", "user_id", uid);
        // A bare Activity is the caller of BookCoverActivity.startActivity.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        CollBookBean book = new CollBookBean();
        book.set_id("2");
        book.setTitle("星河旅人");
        BookCoverActivity.startActivity(shelf, book, true, "2", "http://content.example/Public/cover.png", "cover.png");
        BookCoverActivity cover = next(shelf, BookCoverActivity.class);
        // The local copy is saved asynchronously, so the test waits for it before counting its
        // four chapters.
        waitFor(() -> BookRepository.getInstance().getCollBook("2") != null);
        assertEquals(4, BookRepository.getInstance().getCollBook("2").getBookChapters().size());
        swipe(cover);
        next(cover, ReadActivity.class);
    }

    @Test
    public void aBookThatDoesNotLoadKeepsTheCoverOpen() throws Exception {
        logIn("13800000001");
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        BookCoverActivity.startActivity(shelf, new CollBookBean(), false, "99", "http://content.example/Public/cover.png", "cover.png");
        BookCoverActivity cover = next(shelf, BookCoverActivity.class);
        assertEquals("获得数据有误", nextToast(null));
        swipe(cover);
        assertFalse(cover.isFinishing());
    }
}
