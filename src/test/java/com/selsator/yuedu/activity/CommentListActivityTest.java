/*
 * Robolectric tests for the comment list and the author-reply list, driven against the stub
 * backend. Each test posts or reads data through the backend, builds the screen, then scrolls,
 * pulls or taps and checks row counts, popup state and toasts. The helpers recycler, rows and pull
 * find the list's RecyclerView, count its adapter rows and fake a downward drag, and the tests
 * combine them with the waitFor, toast and navigation helpers of AppTestCase.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.view.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentListActivityTest extends AppTestCase {

    /**
     * Walks the children of the R.id.list container and returns the first RecyclerView. The loop
     * has no upper bound and ends only when it finds one, so the container must hold a
     * RecyclerView child.
     */
    static RecyclerView recycler(Activity a) {
        ViewGroup list = a.findViewById(R.id.list);
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof RecyclerView) return (RecyclerView) list.getChildAt(i);
        }
    }

    /**
     * Counts adapter rows rather than comments: eleven posted comments give 10 rows on the first
     * page and 12 once the second page loads, so one row beyond the comments is expected at that
     * point.
     */
    static int rows(Activity a) {
        return recycler(a).getAdapter().getItemCount();
    }

    /** A finger pulling the list down. */
    static void pull(View v) {
        // All events share the single timestamp t. The finger goes down at y=20, moves in 20 px
        // steps from 40 to 420, and lifts at 420, a 400 px drag from a fixed x of 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 420, 0));
    }

    @Test
    public void commentListPagesTenAtATime() throws Exception {
        String uid = logIn("13800000001");
        // Eleven comments are one more than a page of ten, so the second page holds exactly one.
        for (int i = 0; i < 11; i++) {
            post("comment.php", "user_id", uid, "novel_id", "1", "content", "评论" + i, "pingfen", "8.0");
        }
        Activity a = Robolectric.buildActivity(CommentListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentListActivity.class).putExtra("book_id", "1")).setup().get();
        waitFor(() -> rows(a) == 10);
        // A scroll far past the end reaches the bottom and makes the list ask for the next page.
        recycler(a).scrollBy(0, 10000);
        waitFor(() -> rows(a) == 12);
        // Scrolling again after the last page fetches nothing new, and the screen answers with the
        // no-more-data toast.
        recycler(a).scrollBy(0, 10000);
        assertEquals("没有数据了", nextToast(null));
        // The list is taken back to the top first, so that the drag that follows reads as
        // pull-to-refresh, which resets the list to the first page of 10.
        recycler(a).scrollBy(0, -10000);
        pull(a.findViewById(R.id.list));
        waitFor(() -> rows(a) == 10);
    }

    @Test
    public void postingACommentNeedsTextAndLeavesTheList() throws Exception {
        String uid = logIn("13800000001");
        BookDetailActivity detail = BookDetailActivityTest.detail("2").get();
        click(detail, R.id.evaluateMore);
        CommentListActivity a = next(detail, CommentListActivity.class);
        click(a, R.id.fab);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View bar = popup.getContentView();
        ((EditText) bar.findViewById(R.id.input)).setText("  ");
        bar.findViewById(R.id.send).performClick();
        assertEquals("请输入内容后评论！", toast());
        ((EditText) bar.findViewById(R.id.input)).setText("好看");
        ((RatingBar) bar.findViewById(R.id.rating_bar)).setRating(4.5f);
        // The rating bar's 4.5 stars read as 9.0 in the score field, and that 9.0 is the pingfen
        // value the backend stores.
        assertEquals("9.0", ((TextView) bar.findViewById(R.id.fen)).getText().toString());
        bar.findViewById(R.id.send).performClick();
        assertEquals("评论已提交，请等待审核！", nextToast("请输入内容后评论！"));
        assertFalse(popup.isShowing());
        // After sending, the popup closes but the list is not reloaded, even though the backend
        // already returns the new comment on page 1.
        assertEquals(0, rows(a));
        String sent = post("comment_show.php", "novel_id", "2", "page", "1");
        assertTrue(sent.contains("好看") && sent.contains("\"pingfen\":\"9.0\""));
        // When the screen is built without a book_id extra, the post button is hidden.
        Activity closed = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        assertEquals(View.GONE, closed.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void authorRepliesListAndRefresh() throws Exception {
        BookDetailActivity detail = BookDetailActivityTest.detail("1").get();
        click(detail, R.id.zzhf);
        HuiFuListActivity a = next(detail, HuiFuListActivity.class);
        // This test does not log in. Book 1 has one author reply and no post button on this
        // screen.
        waitFor(() -> rows(a) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        SwipeRecyclerView list = a.findViewById(R.id.list);
        pull(list);
        // The pull marks the list refreshing at once, before the reload finishes, and the reload
        // leaves the single row in place.
        assertTrue(list.isRefreshing());
        waitFor(() -> !list.isRefreshing());
        assertEquals(1, rows(a));
        // Book 2 has no author replies, so building its reply list alone raises the no-more-data
        // toast.
        Robolectric.buildActivity(HuiFuListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HuiFuListActivity.class).putExtra("book_id", "2")).setup();
        assertEquals("没有数据了", nextToast(null));
    }
}
