package com.selsator.yuedu.activity;

import android.support.v4.view.ViewPager;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class TuWenActivity2Test extends AppTestCase {

    @Test
    public void pagesThroughEveryImageOfEveryChapterAndBackKeepsThePage() throws Exception {
        logIn("13800000001");
        TuWenActivity2 t = next(ReadActivityTest.startReading("4"), TuWenActivity2.class);
        ViewPager pager = t.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        click(t, R.id.pre_chapter);
        assertEquals("没有上一章了", toast());
        click(t, R.id.next_chapter);
        assertEquals(2, pager.getCurrentItem());
        click(t, R.id.next_chapter);
        assertEquals("没有下一章了", toast());
        pager.setCurrentItem(3);
        t.onBackPressed();
        TuWenActivity2 again = Robolectric.buildActivity(TuWenActivity2.class, t.getIntent()).setup().get();
        assertEquals(3, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        click(again, R.id.pre_chapter);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
    }
}
