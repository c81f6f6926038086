/*
 * Drives the account screens as a logged-in user, setting up state on the backend through credit
 * and post, and reading results from TextViews and list rows with shown and row. The first test
 * follows a recharge from the mine fragment through AccountActivity and ChongZhiActivity and back,
 * delivering each activity result by hand. The second test checks the points, spending and message
 * lists, whose records come out newest first.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;

import static com.selsator.yuedu.fragment.MineFragmentTest.mine;
import static com.selsator.yuedu.fragment.MineFragmentTest.tap;
import static com.selsator.yuedu.fragment.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 会员信息 and the records: recharge, spending, points; messages. */
public class AccountActivityTest extends AppTestCase {

    public static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text of a list row, once the list has it. */
    public static String row(Activity activity, int position, int id) throws Exception {
        ListView list = activity.findViewById(R.id.list);
        // position is read inside the lambda, so the wait ends only once that row exists; getView
        // with no convertView then inflates the row afresh.
        waitFor(() -> list.getAdapter().getCount() > position);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeAndBackRefreshesAndMineGetsTheProfileWith120() throws Exception {
        String userId = logIn("13800000001");
        Fragment mine = mine();
        waitFor(() -> "0".equals(text(mine, R.id.money_vip)));
        tap(mine, R.id.hyxx);
        AccountActivity account = next(mine.getActivity(), AccountActivity.class);
        // Waits until the latest dialog is closed before any button is clicked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(account, R.id.chongzhi);
        ChongZhiActivity pay = next(account, ChongZhiActivity.class);
        click(pay, R.id.ten_yuan);
        click(pay, R.id.ensure);
        assertEquals("支付未完成", nextToast(null));
        // The credit is added on the backend after the unpaid order, so the balance changes
        // without the app having paid.
        server.credit(userId, 100);
        pay.onBackPressed();
        // Robolectric passes no results between activities built separately; handing back pay's
        // own starting intent lets the account screen match the result to its request.
        shadowOf(account).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        waitFor(() -> "100".equals(shown(account, R.id.yuebi)));
        click(account, R.id.czjl);
        assertEquals("安卓支付宝支付（未支付）", row(next(account, ChongZhiJLActivity.class), 0, R.id.title));
        click(account, R.id.back);
        // Leaving the account screen must set result code 120 for the mine fragment.
        assertEquals(120, shadowOf(account).getResultCode());
        shadowOf(mine.getActivity()).receiveResult(account.getIntent(), 120, shadowOf(account).getResultIntent());
        // Asserted without waitFor, so the balance must show as soon as the result is received.
        assertEquals("100", text(mine, R.id.money_vip));
    }

    @Test
    public void pointsAndSpendingNewestFirstAndMessages() throws Exception {
        String userId = logIn("13800000001");
        // Sign-in, share and two purchases happen in this order, so the newest-first lists put the
        // later chapter, 203, above 202.
        post("user_qiandao.php", "user_id", userId);
        post("user_fenxiang.php", "user_id", userId);
        server.credit(userId, 20);
        post("novel_goumai.php", "user_id", userId, "novel_id", "2", "chapter_id", "202");
        post("novel_goumai.php", "user_id", userId, "novel_id", "2", "chapter_id", "203");
        JiFenActivity points = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        assertEquals("您通过购买获得积分", row(points, 0, R.id.title));
        assertEquals("您通过分享获得积分", row(points, 2, R.id.title));
        assertEquals("您通过签到获得积分", row(points, 3, R.id.title));
        assertEquals("9", shown(points, R.id.jf));
        XiaoFeiJLActivity spending = Robolectric.buildActivity(XiaoFeiJLActivity.class).setup().get();
        assertEquals("您购买了 星河旅人 包括：第三章 灯塔", row(spending, 0, R.id.title));
        assertEquals("您购买了 星河旅人 包括：第二章 风暴", row(spending, 1, R.id.title));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("欢迎使用阅读，每天签到可以获得积分。", row(messages, 0, R.id.content));
    }
}
