/*
 * Tests the HTML chapter reader for book "4". Each chapter is downloaded into the text view, and a
 * drag past the top or bottom of the scroll view, like the chapter buttons, moves to the previous
 * or next chapter. At either end the drag gives a toast instead.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.BookDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selsator.yuedu.activity.ReadActivityTest.text;
import static org.junit.Assert.assertEquals;

public class TuWenActivityTest extends AppTestCase {

    /** A drag on the chapter past its top (dy > 0) or bottom (dy < 0), then the finger lifts. */
    private static void pull(TuWenActivity a, int dy) {
        View scroll = a.findViewById(R.id.scroll);
        long t = SystemClock.uptimeMillis();
        // The finger lands at (100, 300), and every event in the drag reuses the same timestamp.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // dy * i is computed before the division, so with dy = 300 the finger moves 30 px per
            // step from 330 to 600, and with dy = -300 it moves from 270 down to 0.
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
        }
        // The finger lifts at the final position, and it is this lift that the chapter change
        // follows.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void downloadsEachHtmlChapterAndPullingPastAnEndChangesChapter() throws Exception {
        BookDetail book = new Gson().fromJson(post("novel_show.php", "novel_id", "4"), BookDetail.class);
        TuWenActivity a = Robolectric.buildActivity(TuWenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TuWenActivity.class).putExtra("data", book.getData().get(0))).setup().get();
        waitFor(() -> text(a, R.id.text).contains("小熊揉揉眼睛起床了"));
        // Pulling down on the first chapter finds no chapter before it.
        pull(a, 300);
        assertEquals("没有上一章了", toast());
        pull(a, -300);
        waitFor(() -> text(a, R.id.text).contains("小熊抱着枕头睡着了"));
        pull(a, -300);
        assertEquals("没有下一章了", toast());
        pull(a, 300);
        waitFor(() -> text(a, R.id.text).contains("小熊揉揉眼睛起床了"));
        // The buttons reach the same two chapters that the drags did.
        click(a, R.id.next_chapter);
        waitFor(() -> text(a, R.id.text).contains("小熊抱着枕头睡着了"));
        click(a, R.id.pre_chapter);
        waitFor(() -> text(a, R.id.text).contains("小熊揉揉眼睛起床了"));
    }
}
