/*
 * Robolectric tests for the reader: moving between chapters, reading from the chapter cache, and
 * buying paid chapters. startReading opens a book's detail and taps start reading, and the reader
 * or purchase screen it starts is taken from the shadow. A purchase screen is opened with open,
 * which also checks the request code. Purchase results carry the IDs of the bought chapters, and
 * the tests pass them back to the reader by hand. These static helpers are also used by
 * GouMaiZhengActivityTest.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsator.readbar.model.local.BookRepository;
import com.selsator.readbar.utils.BookManager;
import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadActivityTest extends AppTestCase {

    /** The book's detail, once loaded, after a tap on 开始阅读 (not a first read: no cover). */
    static BookDetailActivity startReading(String bookId) throws Exception {
        // The flag must be set before the detail is built, because that is what makes the detail
        // skip the cover.
        SharedPreUtils.getInstance().putBoolean("boolean_" + bookId, true);
        BookDetailActivity d = Robolectric.buildActivity(BookDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookID", bookId)).setup().get();
        // The test waits for the book name so that the tap acts on loaded details.
        waitFor(() -> text(d, R.id.bookName).length() > 0);
        click(d, R.id.tv_startreat);
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Purchase screens are always asked for with request code 111. Building from the same request
     * again gives a fresh screen that reloads the balance.
     */
    static <T extends Activity> T open(Class<T> type, IntentForResult request) {
        assertEquals(111, request.requestCode);
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    static void waitForChapter(ReadActivity r, String title) throws Exception {
        waitFor(() -> text(r, R.id.read_tv_chapter_title).equals(title));
    }

    @Test
    public void readsChapterByChapterAndReopensAtTheLastOne() throws Exception {
        logIn("13800000001");
        ReadActivity r = next(startReading("1"), ReadActivity.class);
        waitForChapter(r, "第一章 晨雾");
        assertTrue(text(r, R.id.read_tv_content).startsWith("山里的早晨总是从雾开始。"));
        // The first chapter has no previous chapter, and the third and last has no next one.
        click(r, R.id.read_tv_pre);
        assertEquals("没有上一章了", toast());
        click(r, R.id.read_tv_next);
        waitForChapter(r, "第二章 溪水");
        assertTrue(text(r, R.id.read_tv_content).startsWith("屋后有一条小溪"));
        click(r, R.id.read_tv_next);
        waitForChapter(r, "第三章 归途");
        click(r, R.id.read_tv_next);
        assertEquals("没有下一章了", toast());
        click(r, R.id.read_tv_pre);
        // Going back to an already loaded chapter is checked right away, without waiting.
        assertEquals("第二章 溪水", text(r, R.id.read_tv_chapter_title));
        // A reader rebuilt from the same intent opens at the last chapter read, the second one.
        ReadActivity again = Robolectric.buildActivity(ReadActivity.class, r.getIntent()).setup().get();
        assertEquals("第二章 溪水", text(again, R.id.read_tv_chapter_title));
    }

    @Test
    public void chapterCacheIsReadBeforeTheNetworkAndClearEmptiesIt() throws Exception {
        logIn("13800000001");
        BookRepository.getInstance().saveChapterInfo("1", "第一章 晨雾", "缓存的正文");
        ReadActivity r = next(startReading("1"), ReadActivity.class);
        // The cached text shows at once, with no wait for the network.
        assertEquals("缓存的正文", text(r, R.id.read_tv_content));
        click(r, R.id.read_tv_next);
        waitForChapter(r, "第二章 溪水");
        assertTrue(BookManager.isChapterCached("1", "第二章 溪水"));
        // A chapter loaded from the network is cached with exactly the text on screen.
        assertEquals(text(r, R.id.read_tv_content), BookRepository.getInstance().getChapterInfo("1", "第二章 溪水"));
        BookRepository.getInstance().clear();
        assertFalse(BookManager.isChapterCached("1", "第一章 晨雾") || BookManager.isChapterCached("1", "第二章 溪水"));
        click(r, R.id.read_tv_pre);
        // After the cache is cleared, going back loads the first chapter's real text from the
        // network again.
        waitFor(() -> text(r, R.id.read_tv_content).startsWith("山里的早晨"));
    }

    @Test
    public void paidChapterIsRefusedWithoutBalanceThenBoughtAndShown() throws Exception {
        String uid = logIn("13800000001");
        ReadActivity r = next(startReading("2"), ReadActivity.class);
        waitForChapter(r, "第一章 启航");
        click(r, R.id.read_tv_next);
        // Chapter 2 of book 2 is paid, so going forward asks for GouMaiZhangActivity instead of
        // loading it.
        IntentForResult request = shadowOf(r).getNextStartedActivityForResult();
        GouMaiZhangActivity poor = open(GouMaiZhangActivity.class, request);
        waitFor(() -> text(poor, R.id.money).equals("余额：0阅币"));
        assertEquals("价格：10阅币", text(poor, R.id.price));
        assertEquals(View.VISIBLE, poor.findViewById(R.id.chongzhi).getVisibility());
        // With a zero balance both buy buttons are hidden and only recharge shows.
        assertEquals(View.GONE, poor.findViewById(R.id.goumai1).getVisibility());
        assertEquals(View.GONE, poor.findViewById(R.id.goumai2).getVisibility());
        server.credit(uid, 10);
        GouMaiZhangActivity buy = open(GouMaiZhangActivity.class, request);
        waitFor(() -> text(buy, R.id.money).equals("余额：10阅币"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.goumai1).getVisibility());
        click(buy, R.id.gmbz);
        waitFor(buy::isFinishing);
        assertEquals(112, shadowOf(buy).getResultCode());
        Intent result = shadowOf(buy).getResultIntent();
        // Buying only this chapter finishes with 112 and a result holding the one chapter ID, 202.
        assertEquals("[202]", result.getStringArrayListExtra("array").toString());
        // Passing the result with its IDs back to the reader makes it load the bought chapter.
        shadowOf(r).receiveResult(request.intent, 112, result);
        waitForChapter(r, "第二章 风暴");
        assertTrue(text(r, R.id.read_tv_content).length() > 0);
    }

    @Test
    public void chapterPurchaseSendsChaptersFromThisOneAndTheServerChecksTheTotal() throws Exception {
        String uid = logIn("13800000001");
        server.credit(uid, 10);
        ReadActivity r = next(startReading("2"), ReadActivity.class);
        waitForChapter(r, "第一章 启航");
        click(r, R.id.read_tv_next);
        IntentForResult request = shadowOf(r).getNextStartedActivityForResult();
        GouMaiZhangActivity ten = open(GouMaiZhangActivity.class, request);
        waitFor(() -> text(ten, R.id.money).equals("余额：10阅币"));
        click(ten, R.id.gm10);
        // Ten coins are not enough for the ten-chapter purchase, and the screen stays open.
        assertEquals("余额不足", nextToast(null));
        assertFalse(ten.isFinishing());
        server.credit(uid, 20);
        GouMaiZhangActivity fifty = open(GouMaiZhangActivity.class, request);
        waitFor(() -> text(fifty, R.id.money).equals("余额：30阅币"));
        click(fifty, R.id.gm50);
        waitFor(fifty::isFinishing);
        assertEquals("购买成功，共获得：3积分", toast());
        // The fifty-chapter choice buys from this chapter to the last one that exists, three
        // chapters: 202, 203 and 204.
        assertEquals("[202, 203, 204]", shadowOf(fifty).getResultIntent().getStringArrayListExtra("array").toString());
        ListView list = r.findViewById(R.id.read_lv_category);
        // The fifty-chapter result is never given to the reader, so tapping catalogue position 2
        // opens the purchase screen again.
        list.performItemClick(null, 2, 2);
        server.credit(uid, 10);
        GouMaiZhangActivity all = open(GouMaiZhangActivity.class, shadowOf(r).getNextStartedActivityForResult());
        // The balance reads 10 after crediting 10, so the earlier three-chapter purchase used all
        // 30 coins.
        waitFor(() -> text(all, R.id.money).equals("余额：10阅币"));
        click(all, R.id.gmall);
        waitFor(all::isFinishing);
        // Buying all sends the chapters from the tapped one to the end, 203 and 204.
        assertEquals("[203, 204]", shadowOf(all).getResultIntent().getStringArrayListExtra("array").toString());
    }
}
