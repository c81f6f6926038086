/*
 * Tests the category tab. After login it loads one tab per second-level category, each a page
 * whose grid of categories opens a CategoryListActivity of books. It reloads after the login
 * result and whenever the logged-in user changes, and hides the tabs when there is no user. The
 * older radio-button CategoryFragment is checked the same way.
 */
package com.selsator.yuedu.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.CategoryListActivity;
import com.selsator.yuedu.activity.MainActivity;
import com.selsator.yuedu.adapter.CategoryPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static com.selsator.yuedu.fragment.BookListFragmentTest.loginAsked;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CategoryFragment2Test extends AppTestCase {

    private static CategoryFragment2 categories(MainActivity main) {
        click(main, R.id.tab_category);
        // The fragment is found by a tag made from its tab id as a string.
        return (CategoryFragment2) main.getSupportFragmentManager().findFragmentByTag("" + R.id.tab_category);
    }

    private static Fragment page(CategoryFragment2 categories) {
        // The assertSame below relies on getItem returning the page the adapter already holds
        // rather than building a new one.
        return ((CategoryPagerAdapter) ((ViewPager) categories.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(0);
    }

    private static ListView openBooks(MainActivity main, GridView grid, String title, int books) {
        // A null view with position 0 taps the first category cell.
        grid.performItemClick(null, 0, 0);
        CategoryListActivity activity = next(main, CategoryListActivity.class);
        assertEquals(title, ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = activity.findViewById(R.id.list);
        // The book list must already be full once the screen opens, since there is no wait before
        // this check.
        assertEquals(books, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void oneTabPerSecondLevelAndAGridTapListsTheBooks() throws Exception {
        logIn("13800000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment2 categories = categories(main);
        TabLayout tabs = categories.getView().findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("文学", tabs.getTabAt(0).getText());
        GridView grid = page(categories).getView().findViewById(R.id.rv_category);
        assertEquals(2, grid.getAdapter().getCount());
        ListView books = openBooks(main, grid, "散文", 2);
        books.getAdapter().getView(1, null, books).performClick();
        // The list rows' context is the CategoryListActivity, and its next started intent carries
        // the tapped book's id.
        assertEquals("3", shadowOf((CategoryListActivity) books.getContext()).getNextStartedActivity().getStringExtra("bookID"));
    }

    @Test
    public void reloadsAfterLoginAndWhenTheUserChanges() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment2 categories = categories(main);
        TabLayout tabs = categories.getView().findViewById(R.id.tablayout);
        IntentForResult asked = loginAsked(main);
        logIn("13800000022");
        // Code 112 is the login screen's result, and it makes the fragment load the two tabs.
        shadowOf(main).receiveResult(asked.intent, 112, null);
        waitFor(() -> tabs.getTabCount() == 2);
        Fragment first = page(categories);
        click(main, R.id.tab_store);
        categories(main);
        // Leaving and returning with the same user keeps the same page and shows it again.
        assertSame(first, page(categories));
        assertTrue(first.getView().isShown());
        logIn("13800000023");
        click(main, R.id.tab_store);
        categories(main);
        // A different user makes the tab reload, which replaces the page.
        waitFor(() -> page(categories) != first && tabs.isShown());
        App.setUser(null);
        click(main, R.id.tab_store);
        categories(main);
        // Without a user the tabs are hidden and login is asked again.
        assertFalse(tabs.isShown());
        loginAsked(main);
    }

    @Test
    public void radioAlternativeWorksWhenLoggedIn() throws Exception {
        logIn("13800000024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment categories = new CategoryFragment();
        // commitNow adds the fragment synchronously, so its view exists for the lookups below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, categories).commitNow();
        RadioGroup group = categories.getView().findViewById(R.id.category_index);
        GridView grid = categories.getView().findViewById(R.id.rv_category);
        waitFor(() -> group.getChildCount() == 2);
        assertEquals("绘本", ((RadioButton) group.getChildAt(1)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        // Checking the second radio button narrows the grid to its one category; checking the
        // first restores both.
        group.getChildAt(1).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        group.getChildAt(0).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        group.getChildAt(1).performClick();
        openBooks(main, grid, "童话", 1);
    }
}
