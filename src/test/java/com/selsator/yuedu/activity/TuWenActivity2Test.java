/*
 * Tests the image reader, where every picture of every chapter is one pager page and the chapter
 * buttons jump to each chapter's first page. The first test reads book "4" while logged in and
 * checks paging, both chapter ends, and that the page is kept when the screen is rebuilt. The
 * second test adds a chapter with no images and checks that the buttons skip it.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.BookDetail;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class TuWenActivity2Test extends AppTestCase {

    @Test
    public void pagesThroughEveryImageOfEveryChapterAndBackKeepsThePage() throws Exception {
        logIn("13800000001");
        TuWenActivity2 t = next(ReadActivityTest.startReading("4"), TuWenActivity2.class);
        ViewPager pager = t.findViewById(R.id.pager);
        // Four pages over two chapters: the jump to 2 below shows that the first chapter holds
        // pages 0 and 1 and the second holds pages 2 and 3.
        assertEquals(4, pager.getAdapter().getCount());
        click(t, R.id.pre_chapter);
        assertEquals("没有上一章了", toast());
        click(t, R.id.next_chapter);
        assertEquals(2, pager.getCurrentItem());
        click(t, R.id.next_chapter);
        assertEquals("没有下一章了", toast());
        pager.setCurrentItem(3);
        // The screen is left on page 3, and a new activity built from the same intent must open on
        // page 3 again.
        t.onBackPressed();
        TuWenActivity2 again = Robolectric.buildActivity(TuWenActivity2.class, t.getIntent()).setup().get();
        assertEquals(3, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        // From page 3, inside the second chapter, the previous chapter begins at page 0.
        click(again, R.id.pre_chapter);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void nextAndPreviousPassOverAChapterWithoutImages() throws Exception {
        Book.DataBean book = new Gson().fromJson(post("novel_show.php", "novel_id", "4"), BookDetail.class).getData().get(0);
        // Index 1 places a chapter with an empty tuwen_img list between the two real ones. It adds
        // no pages, so next from page 0 must still land on 2 and previous from 2 must go back to
        // 0.
        book.getBook_chapter().add(1, new Gson().fromJson("{\"c_title\":\"空\",\"tuwen_img\":[]}", Book.DataBean.BookChapterBean.class));
        TuWenActivity2 t = Robolectric.buildActivity(TuWenActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                TuWenActivity2.class).putExtra("data", book)).setup().get();
        ViewPager pager = t.findViewById(R.id.pager);
        click(t, R.id.next_chapter);
        assertEquals(2, pager.getCurrentItem());
        click(t, R.id.pre_chapter);
        assertEquals(0, pager.getCurrentItem());
    }
}
