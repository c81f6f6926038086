/*
 * Drives the search screen end to end, starting from the store tab. An empty query and a query
 * with no match each give a toast, and a matching query fills the result list, whose row opens the
 * book detail screen.
 */
package com.selsator.yuedu.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestCase {

    @Test
    public void searchFromTheStoreAndOpenAResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.et_search);
        SearchActivity search = next(main, SearchActivity.class);
        click(search, R.id.search);
        // Searching while the field is still empty is refused with a prompt, before any result
        // list appears.
        assertEquals("请输入书名或作者", toast());
        EditText query = search.findViewById(R.id.et_search);
        query.setText("没有这本书");
        click(search, R.id.search);
        assertEquals("没有找到相关书籍", nextToast("请输入书名或作者"));
        query.setText("星河");
        click(search, R.id.search);
        ViewGroup list = search.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // The one row shown for this query carries the book's name, and tapping it passes that
        // book's id "2" to BookDetailActivity as the bookID extra.
        assertEquals("星河旅人", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("2", next(search, BookDetailActivity.class).getIntent().getStringExtra("bookID"));
    }
}
