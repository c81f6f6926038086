/*
 * Tests the bookshelf tab, which asks for login while no user is set, shows collected books three
 * to a row, and reloads each time the tab is shown again. In delete mode it shakes the covers and
 * removes a book through its cross. Books are collected through the server call in collect before
 * the shelf loads.
 */
package com.selsator.yuedu.fragment;

import android.view.View;
import android.widget.ListView;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.LoginActivity;
import com.selsator.yuedu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookListFragmentTest extends AppTestCase {

    /**
     * Also used by the category tests. A request made from a fragment reaches the activity with
     * the fragment's index in the high 16 bits, so only the low 16 bits are compared with 111.
     */
    static IntentForResult loginAsked(MainActivity main) {
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(111, asked.requestCode & 0xffff);
        return asked;
    }

    private static ListView shelf(MainActivity main) {
        click(main, R.id.tab_shelf);
        // The fragment is found by a tag made from the tab id turned into a string.
        return main.getSupportFragmentManager().findFragmentByTag("" + R.id.tab_shelf).getView().findViewById(R.id.list);
    }

    private static View slot(ListView list, int row, int id) {
        // Passing null as the convert view makes the adapter build a fresh row, so the check sees
        // what the adapter renders now rather than a recycled view.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * Returns the user id unchanged so that a call can wrap logIn, as the tests below do.
     */
    private static String collect(String userId, String... novelIds) throws Exception {
        for (String id : novelIds) {
            post("hsd.php", "user_id", userId, "shoucang", id);
        }
        return userId;
    }

    @Test
    public void shelfAsksForLoginThenShowsRowsOfThreeAndReloadsWhenShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = shelf(main);
        IntentForResult asked = loginAsked(main);
        String userId = collect(logIn("13800000011"), "1", "2", "3");
        // Result code 112, answering the request made on first show, makes the shelf load; three
        // books fill exactly one row.
        shadowOf(main).receiveResult(asked.intent, 112, null);
        waitFor(() -> list.getAdapter().getCount() == 1);

        collect(userId, "4");
        click(main, R.id.tab_store);
        shelf(main);
        // Four books make two rows, ceil(4 / 3) = 2. The second row holds only book 4, so its
        // second and third slots stay invisible.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.INVISIBLE, slot(list, 1, R.id.img_ll2).getVisibility());
        assertEquals(View.INVISIBLE, slot(list, 1, R.id.img_ll3).getVisibility());

        App.setUser(null);
        click(main, R.id.tab_store);
        shelf(main);
        // With no user the shelf empties at once, with no wait, and asks for login again.
        assertEquals(0, list.getAdapter().getCount());
        loginAsked(main);
    }

    @Test
    public void delShakesAndTheCrossRemovesTheBook() throws Exception {
        String userId = collect(logIn("13800000012"), "1", "2", "3", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = shelf(main);
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(main, R.id.del);
        // Delete mode starts an animation on each cover and shows its cross.
        assertNotNull(slot(list, 0, R.id.img_ll1).getAnimation());
        View cross = slot(list, 0, R.id.img_del1);
        assertEquals(View.VISIBLE, cross.getVisibility());
        cross.performClick();
        assertEquals("取消收藏成功", nextToast(null));
        // Removing book 1 leaves three books, which is one row, and the server's shelf no longer
        // lists book 1 while book 2 remains.
        assertEquals(1, list.getAdapter().getCount());
        String shelf = post("user_book.php", "user_id", userId);
        assertTrue(!shelf.contains("\"novel_id\":\"1\"") && shelf.contains("\"novel_id\":\"2\""));
        click(main, R.id.del);
        // A second press of del leaves delete mode and hides the crosses.
        assertEquals(View.INVISIBLE, slot(list, 0, R.id.img_del1).getVisibility());
    }
}
