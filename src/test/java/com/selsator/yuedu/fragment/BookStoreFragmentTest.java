/*
 * Tests the store tab's home page as loaded from the server: the banner, three recommendations,
 * the picked, new-arrival, update and topic lists, and the leaderboard with its ranking switch.
 * Further tests check the content shown after App.switchLanguage("ja"), that tapping entries opens
 * book details, and that the more buttons and topic tiles open their list screens. A pull gesture
 * is also checked to reload the page.
 */
package com.selsator.yuedu.fragment;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.activity.BookMoreActivity;
import com.selsator.yuedu.activity.MainActivity;
import com.selsator.yuedu.activity.ZhuanTiListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BookStoreFragmentTest extends AppTestCase {

    /** The store tab, once the rows of the given list show. */
    private static MainActivity store(int list) throws Exception {
        // Each call builds a new MainActivity, which opens on the store. The wait lasts until the
        // given container has rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = main.findViewById(list);
        waitFor(() -> rows.getChildCount() > 0);
        return main;
    }

    /** The text of view id in row i of the list. */
    private static String row(View list, int i, int id) throws Exception {
        // Rows arrive only after the load, so this waits until row i exists before reading it.
        waitFor(() -> ((ViewGroup) list).getChildCount() > i);
        return ((TextView) ((ViewGroup) list).getChildAt(i).findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void chineseHomeFillsEachSectionAndPullReloads() throws Exception {
        MainActivity main = store(R.id.picked);
        // The banner's first child is its ViewPager, here with two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("山间小记 星河旅人 小熊的一天", text(main, R.id.rcmdtext1) + " " + text(main, R.id.rcmdtext2) + " " + text(main, R.id.rcmdtext3));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.picked)).getChildCount());
        assertEquals("古城旧事", row(main.findViewById(R.id.picked), 1, R.id.name));
        assertEquals("星河旅人", row(main.findViewById(R.id.new_arrival), 0, R.id.name));
        assertEquals("小熊的一天", row(main.findViewById(R.id.updates), 0, R.id.book));
        assertEquals("春日书单", row(main.findViewById(R.id.tszt), 0, R.id.txt));
        View board = main.findViewById(R.id.leaderboard);
        // Leaderboard rows are ranked with a two-digit index such as "01".
        assertEquals(View.VISIBLE, main.findViewById(R.id.leader_index).getVisibility());
        assertEquals("01 古城旧事", row(board, 0, R.id.rank) + " " + row(board, 0, R.id.desc));
        // rb2 selects another ranking, whose first book differs; the more button in the last test
        // titles that ranking 收藏榜.
        click(main, R.id.rb2);
        assertEquals("星河旅人", row(board, 0, R.id.desc));

        View pull = main.findViewById(R.id.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y value. The finger lands at 10, drags down to 400 (390 px
        // in all) and lifts there.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        // The first child of the pull layout is its refresh indicator: it shows on release and is
        // hidden again once the reload finishes.
        View spinner = ((ViewGroup) pull).getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void kazakhHomeAndItsPicksOpenTheirBooks() throws Exception {
        App.switchLanguage("ja");
        MainActivity main = store(R.id.picked);
        // After the language switch the leaderboard index is hidden and the recommendation texts
        // come in the other script.
        assertEquals(View.GONE, main.findViewById(R.id.leader_index).getVisibility());
        assertEquals("دالا ەرتەگىلەرى", text(main, R.id.rcmdtext1));
        assertEquals("تاۋ اڭىزى", text(main, R.id.rcmdtext2));
        // The type label in a picked row is hidden in this language.
        assertEquals(View.GONE, ((ViewGroup) main.findViewById(R.id.picked)).getChildAt(0).findViewById(R.id.type1).getVisibility());
        click(main, R.id.rcmd3);
        // The third recommendation starts no screen, while the second opens book 6 and the first
        // picked row opens book 5.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.rcmd2);
        assertEquals("6", next(main, BookDetailActivity.class).getIntent().getStringExtra("bookID"));
        ((ViewGroup) main.findViewById(R.id.picked)).getChildAt(0).performClick();
        assertEquals("5", next(main, BookDetailActivity.class).getIntent().getStringExtra("bookID"));
    }

    @Test
    public void moreButtonsAndTopicTilesOpenTheirLists() throws Exception {
        MainActivity main = store(R.id.tszt);
        // The picked list's more button opens BookMoreActivity titled 精选图书, listing the same books
        // in the same order.
        click(main, R.id.jxts_more);
        BookMoreActivity more = next(main, BookMoreActivity.class);
        assertEquals("精选图书", text(more, R.id.toolbar_title));
        assertEquals("古城旧事", row(more.findViewById(R.id.list), 1, R.id.name));
        // With rb2 selected, the leaderboard's more button opens the list for that ranking.
        click(main, R.id.rb2);
        click(main, R.id.phb_more);
        more = next(main, BookMoreActivity.class);
        assertEquals("收藏榜", text(more, R.id.toolbar_title));
        assertEquals("星河旅人", row(more.findViewById(R.id.list), 0, R.id.name));
        ((ViewGroup) main.findViewById(R.id.tszt)).getChildAt(0).performClick();
        // A topic tile opens its list screen, titled with the topic's name.
        ZhuanTiListActivity topic = next(main, ZhuanTiListActivity.class);
        assertEquals("春日书单", text(topic, R.id.toolbar_title));
        assertEquals("小熊的一天", row(topic.findViewById(R.id.list), 1, R.id.name));
    }
}
