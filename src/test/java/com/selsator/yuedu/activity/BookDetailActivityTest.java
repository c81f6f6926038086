/*
 * Exercises BookDetailActivity against the backend replacement, both anonymously and as a
 * logged-in user. detail builds the activity for a bookID, waits until the book name is filled,
 * and returns the controller so a test can pause and resume it. text, rows, state and tap read or
 * drive its views, and settle finishes drawer animations. The tests cover the shown fields,
 * buttons that must wait for data, chapter pay states, the chapter drawer, login and purchase
 * gating, collecting, sharing and the QR image.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selsator.readbar.model.local.BookRepository;
import com.selsator.readbar.utils.BookManager;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * As the tests use them: book 1 is free, book 2 is paid per chapter, book 3 must be bought whole,
 * and the backend has no book for id 99.
 */
public class BookDetailActivityTest extends AppTestCase {

    static ActivityController<BookDetailActivity> detail(String id) throws Exception {
        ActivityController<BookDetailActivity> c = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookID", id)).setup();
        // A non-empty name shows that the detail reply has been applied; lists filled later still
        // need their own waits, as in the first test.
        waitFor(() -> text(c.get(), R.id.bookName).length() > 0);
        return c;
    }

    static String text(BookDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(BookDetailActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    static String state(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.readbar_tv_state)).getText().toString();
    }

    static void tap(ListView list, int position) {
        // performItemClick runs the list's item listener on a row view built by getView, passing
        // the position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Robolectric draws no frames: run the drawer's animation to its end as drawing would. */
    static void settle(DrawerLayout drawer) {
        // Advancing the clock by 1 s runs the drawer's posted animation steps; computeScroll then
        // moves its scroller to the end, and the last idle runs whatever that posts.
        shadowOf(drawer.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(drawer.getContext().getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheBookToAnonymousAndLoggedInUsers() throws Exception {
        BookDetailActivity a = detail("1").get();
        assertEquals("林一", text(a, R.id.author));
        assertEquals("8分", text(a, R.id.fen));
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals("免费", text(a, R.id.money));
        // These lists can fill after the name does, so they are awaited rather than read at once.
        waitFor(() -> rows(a, R.id.lately_comment) == 1 && rows(a, R.id.zuozhe_comment) == 1 && rows(a, R.id.six_books_list) == 2);
        logIn("13800000001");
        // After login, the detail for book 2 shows its price instead of free.
        assertEquals("10阅币", text(detail("2").get(), R.id.money));
    }

    @Test
    public void theButtonsThatNeedTheBookWaitForIt() throws Exception {
        logIn("13800000001");
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookID", "99")).setup().get();
        assertEquals("获得数据有误", nextToast(null));
        // None of these may start an activity while the book is missing.
        for (int id : new int[]{R.id.evaluateMore, R.id.tv_startreat, R.id.ImageCode, R.id.collect}) {
            click(a, id);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void payAndShelfRulesAsTheDetailUsesThem() throws Exception {
        String uid = logIn("13800000001");
        server.credit(uid, 10);
        post("novel_goumai.php", "user_id", uid, "novel_id", "2", "chapter_id", "202");
        ListView list = detail("2").get().findViewById(R.id.chapter_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Chapter 1 is free and chapter 202 was bought, so both rows show no state, while the
        // third still needs buying.
        assertEquals("", state(list, 0) + state(list, 1));
        assertEquals("需购买", state(list, 2));
        // Viewing the detail does not save the book to the local repository.
        assertNull(BookRepository.getInstance().getCollBook("2"));
        // A chapter bean with no fields set counts as needing payment, and isStore is false both
        // for null and for the not-collected text.
        assertTrue(Constants.isNeedPay(new Book.DataBean.BookChapterBean()));
        assertFalse(Constants.isStore(null) || Constants.isStore("未收藏"));
    }

    @Test
    public void chapterDrawerDownloadsFreeChaptersOnly() throws Exception {
        ActivityController<BookDetailActivity> c = detail("2");
        BookDetailActivity a = c.get();
        DrawerLayout drawer = a.findViewById(R.id.chapter_slide);
        click(a, R.id.showlist);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        ListView list = a.findViewById(R.id.chapter_list);
        // Anonymously, the free row 0 downloads and is marked cached, while row 1 is refused with
        // a toast and is not cached.
        tap(list, 0);
        waitFor(() -> "已缓存".equals(state(list, 0)));
        assertTrue(BookRepository.getInstance().getChapterInfo("2", "第一章 启航").length() > 0);
        tap(list, 1);
        assertEquals("请先购买本章节再阅读", toast());
        assertFalse(BookManager.isChapterCached("2", "第二章 风暴"));
        // The first back press closes the drawer and keeps the activity; the second one finishes
        // it.
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT) || a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startReadingAsksForLoginThenForTheWholeBookPurchase() throws Exception {
        BookDetailActivity a = detail("3").get();
        click(a, R.id.tv_startreat);
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn("13800000001");
        // Delivers code 112 for the login intent, so the second tap reaches the purchase check
        // instead of login.
        shadowOf(a).receiveResult(login, 112, null);
        click(a, R.id.tv_startreat);
        assertEquals("小说整本收费，请先购买后阅读", toast());
        // The purchase screen is opened for a result, with request code 111.
        assertEquals(111, shadowOf(a).getNextStartedActivityForResult().requestCode);
        next(a, GouMaiZhengActivity.class);
    }

    @Test
    public void collectToastsTheServerTextAndShelvesTheBook() throws Exception {
        BookDetailActivity anonymous = detail("1").get();
        click(anonymous, R.id.collect);
        // An anonymous collect also opens a screen for a result with code 111.
        assertEquals(111, shadowOf(anonymous).getNextStartedActivityForResult().requestCode);
        String uid = logIn("13800000001");
        ActivityController<BookDetailActivity> c = detail("1");
        click(c.get(), R.id.collect);
        assertEquals("收藏成功", nextToast(null));
        assertTrue(post("user_book.php", "user_id", uid).contains("山间小记"));
        // After pause and resume, the book appears in the local repository.
        c.pause().resume();
        waitFor(() -> BookRepository.getInstance().getCollBook("1") != null);
        click(c.get(), R.id.collect);
        // nextToast waits for a text other than the first collect's toast.
        assertEquals("已收藏", nextToast("收藏成功"));
        BookDetailActivity whole = detail("3").get();
        click(whole, R.id.collect);
        assertEquals("小说整本收费，请先购买后收藏", toast());
        next(whole, GouMaiZhengActivity.class);
    }

    @Test
    public void shareGivesPointsOnlyToALoggedInUser() throws Exception {
        click(detail("1").get(), R.id.share);
        assertEquals("分享成功", nextToast(null));
        String uid = logIn("13800000001");
        click(detail("1").get(), R.id.share);
        // The logged-in share earns points, and the backend's point record shows the same total.
        assertEquals("分享成功，获得积分：2", nextToast("分享成功"));
        assertTrue(post("jifen_jilu.php", "user_id", uid).contains("\"zongjifen\":\"2\""));
    }

    @Test
    public void qrCodeOpensFullScreenAndATapClosesIt() throws Exception {
        BookDetailActivity a = detail("1").get();
        click(a, R.id.ImageCode);
        ImagesDetailActivity image = next(a, ImagesDetailActivity.class);
        // The QR button passes the cover image URL in the url extra.
        assertEquals("http://content.example/Public/cover.png", image.getIntent().getStringExtra("url"));
        click(image, R.id.img);
        assertTrue(image.isFinishing());
    }
}
