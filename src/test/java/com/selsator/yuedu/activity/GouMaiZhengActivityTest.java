/*
 * Robolectric tests for buying a whole book and for recharging through Alipay. Tapping start
 * reading on a paid book's detail opens GouMaiZhengActivity for a result. Opening that request
 * again builds a fresh purchase screen that reloads the balance, so a test can credit the account
 * on the stub backend between two openings. Purchase and recharge results are passed back by hand
 * with receiveResult, and the PayTask test switch decides whether a payment counts as done.
 */
package com.selsator.yuedu.activity;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.selsator.readbar.model.bean.BookChapterBean;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static com.selsator.yuedu.activity.ReadActivityTest.open;
import static com.selsator.yuedu.activity.ReadActivityTest.startReading;
import static com.selsator.yuedu.activity.ReadActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GouMaiZhengActivityTest extends AppTestCase {

    @Test
    public void wholeBookIsBoughtOnceTheBalanceCoversThePriceAndThenSavedFree() throws Exception {
        String uid = logIn("13800000001");
        // Book 3 is sold whole, so starting to read it asks for GouMaiZhengActivity with request
        // code 111, which open checks.
        BookDetailActivity detail = startReading("3");
        IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        GouMaiZhengActivity poor = open(GouMaiZhengActivity.class, request);
        // With no balance, only the recharge button shows.
        waitFor(() -> text(poor, R.id.money).equals("余额：0阅币"));
        assertEquals("价格：30阅币", text(poor, R.id.price));
        assertEquals(View.VISIBLE, poor.findViewById(R.id.chongzhi).getVisibility());
        assertEquals(View.GONE, poor.findViewById(R.id.goumai).getVisibility());
        // Crediting exactly the 30-coin price is enough to show the buy button once the screen is
        // opened again.
        server.credit(uid, 30);
        GouMaiZhengActivity buy = open(GouMaiZhengActivity.class, request);
        waitFor(() -> text(buy, R.id.money).equals("余额：30阅币"));
        assertEquals(View.GONE, buy.findViewById(R.id.chongzhi).getVisibility());
        click(buy, R.id.goumai);
        waitFor(buy::isFinishing);
        assertEquals("购买成功，共获得：3积分", toast());
        // A purchase finishes the screen with result 113 and a toast that reports 3 points earned.
        assertEquals(113, shadowOf(buy).getResultCode());
        // Given result 113, the detail saves book 3 locally with both of its chapters marked free,
        // so a second start reading goes straight to ReadActivity.
        shadowOf(detail).receiveResult(request.intent, 113, null);
        waitFor(() -> BookRepository.getInstance().getCollBook("3") != null);
        assertEquals(2, BookRepository.getInstance().getCollBook("3").getBookChapters().size());
        for (BookChapterBean c : BookRepository.getInstance().getCollBook("3").getBookChapters()) {
            assertFalse(c.isNeedMoney());
        }
        next(startReading("3"), ReadActivity.class);
    }

    @Test
    public void rechargeThatAlipayLeavesUnpaidShowsTheMemoAndCreditsNothing() throws Exception {
        String uid = logIn("13800000001");
        BookDetailActivity detail = startReading("3");
        GouMaiZhengActivity buy = open(GouMaiZhengActivity.class, shadowOf(detail).getNextStartedActivityForResult());
        waitFor(() -> text(buy, R.id.money).equals("余额：0阅币"));
        click(buy, R.id.chongzhi);
        IntentForResult request = shadowOf(buy).getNextStartedActivityForResult();
        ChongZhiActivity pay = open(ChongZhiActivity.class, request);
        // The recharge screen starts showing 0 in its jf field.
        assertEquals("0", text(pay, R.id.jf));
        click(pay, R.id.ensure);
        assertEquals("请您输入金额后提交", toast());
        // The ten-yuan choice fills the coin field with 100, so 10 yuan here stands for 100 coins.
        click(pay, R.id.ten_yuan);
        assertEquals("100", text(pay, R.id.hyb));
        click(pay, R.id.ensure);
        // PayTask is left unpaid here, so the payment fails. The balance stays 0, yet an order for
        // 10 is already recorded.
        assertEquals("支付未完成", nextToast("请您输入金额后提交"));
        assertEquals("0", text(pay, R.id.jf));
        assertTrue(post("user.php", "user_id", uid).contains("\"hyb\":\"0\""));
        assertTrue(post("user_hyb_jilu.php", "user_id", uid).contains("\"order_amount\":\"10\""));
        // The paid switch is reset in finally, so later tests always start with unpaid payments
        // even when an assertion fails.
        PayTask.setPaidForTest(true);
        try {
            click(pay, R.id.ensure);
            assertEquals("支付成功！", nextToast("支付未完成"));
            assertEquals("100.0", text(pay, R.id.jf));
        } finally {
            PayTask.setPaidForTest(false);
        }
        pay.onBackPressed();
        // Going back from the recharge screen reports result 110.
        assertEquals(110, shadowOf(pay).getResultCode());
        // The balance the purchase screen reloads after result 110 is exactly the 30 credited
        // here, which brings back the buy button.
        server.credit(uid, 30);
        shadowOf(buy).receiveResult(request.intent, 110, null);
        waitFor(() -> text(buy, R.id.money).equals("余额：30阅币"));
        assertEquals(View.GONE, buy.findViewById(R.id.chongzhi).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.goumai).getVisibility());
    }
}
