/*
 * Tests the Mine tab and the screens it opens. Each call to mine builds a new MainActivity and
 * selects the tab, so two calls give independent fragments for the same user. tap clicks a view
 * and then runs queued main-looper work so the assertions see its effects. The tests cover the
 * profile and daily sign-in, the login prompt while logged out, which activity each entry starts,
 * feedback and author application, help pages and settings.
 */
package com.selsator.yuedu.fragment;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.*;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.selsator.yuedu.activity.AccountActivityTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Mine and the plain screens it opens: feedback, author application, help, settings. */
public class MineFragmentTest extends AppTestCase {

    /** The Mine tab of a new MainActivity, chosen as the user does. */
    public static Fragment mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        // The tab's fragment is tagged with its view id turned into a string.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_mine));
    }

    public static String text(Fragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    public static void tap(Fragment mine, int id) {
        mine.getView().findViewById(id).performClick();
        // Idling the main looper runs any work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileAndOneSignInADay() throws Exception {
        logIn("13800000001");
        // Two fragments show the same user, so a sign-in made through one can be seen refused
        // through the other.
        Fragment a = mine(), b = mine();
        waitFor(() -> "0".equals(text(a, R.id.rank_points)) && "0".equals(text(b, R.id.rank_points)));
        assertEquals("用户0001 0 0", text(a, R.id.name) + " " + text(a, R.id.money_vip) + " " + text(a, R.id.times));
        assertEquals(View.VISIBLE, a.getView().findViewById(R.id.sign).getVisibility());
        tap(a, R.id.sign);
        assertEquals("签到成功，获得5积分", nextToast(null));
        // Signing in adds 5 points (from 0 to 5), counts one sign-in, and hides the button.
        waitFor(() -> "5".equals(text(a, R.id.rank_points)));
        assertEquals("1", text(a, R.id.times));
        assertEquals(View.GONE, a.getView().findViewById(R.id.sign).getVisibility());
        // b still shows its button because it loaded before the sign-in; its tap gets the
        // already-signed toast and hides the button too.
        tap(b, R.id.sign);
        waitFor(() -> "今天已签到".equals(toast()));
        assertEquals(View.GONE, b.getView().findViewById(R.id.sign).getVisibility());
    }

    @Test
    public void loggedOutEveryTapButShareAsksForLoginAnd112Reloads() throws Exception {
        Fragment a = mine();
        // With no user, showing the tab already asks for login with request code 111, read from
        // the low 16 bits.
        ShadowActivity.IntentForResult login = shadowOf(a.getActivity()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(111, login.requestCode & 0xffff);
        assertEquals(View.VISIBLE, a.getView().findViewById(R.id.login_tig).getVisibility());
        tap(a, R.id.hyxx);
        assertEquals("请您先登录", toast());
        assertEquals(111, shadowOf(a.getActivity()).getNextStartedActivityForResult().requestCode & 0xffff);
        // Sharing is the one entry that works without login: it gives a toast and starts nothing.
        tap(a, R.id.swfx);
        assertEquals("success!", nextToast("请您先登录"));
        assertNull(shadowOf(a.getActivity()).getNextStartedActivityForResult());
        logIn("13800000001");
        // Result 112 with a user now set makes the tab reload the profile, and sharing then earns
        // 2 points.
        shadowOf(a.getActivity()).receiveResult(login.intent, 112, null);
        waitFor(() -> "用户0001".equals(text(a, R.id.name)));
        tap(a, R.id.swfx);
        assertEquals("分享成功，获得积分：2", nextToast("success!"));
    }

    /** sign and swfx are tapped above; login_tig has no case. */
    @Test
    public void eachLiteralIdReachesItsCase() throws Exception {
        logIn("13800000001");
        Fragment a = mine();
        waitFor(() -> "0".equals(text(a, R.id.rank_points)));
        // ids and opens are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.avatar, R.id.edit, R.id.hyxx, R.id.wycz, R.id.jfck, R.id.xfjl, R.id.sqzz, R.id.msg,
                R.id.sybz, R.id.yjfk, R.id.xtsz};
        Class<?>[] opens = {ImagesDetailActivity.class, EditActivity.class, AccountActivity.class,
                ChongZhiActivity.class, JiFenActivity.class, XiaoFeiJLActivity.class, WriterApplyActivity.class,
                MessageActivity.class, HelpActivity.class, WriterApplyActivity2.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(a, ids[i]);
            assertEquals(opens[i].getName(), shadowOf(a.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
        // login_tig reaches no case, so tapping it starts nothing.
        tap(a, R.id.login_tig);
        assertNull(shadowOf(a.getActivity()).getNextStartedActivity());
    }

    @Test
    public void feedbackAndAuthorApplication() throws Exception {
        logIn("13800000001");
        Fragment mine = mine();
        tap(mine, R.id.yjfk);
        WriterApplyActivity2 feedback = next(mine.getActivity(), WriterApplyActivity2.class);
        EditText content = feedback.findViewById(R.id.ed_content);
        // Content of only spaces is refused like empty content.
        content.setText("  ");
        click(feedback, R.id.toolbar_right_txt);
        assertEquals("您输入的内容后提交", toast());
        content.setText("希望多些维文书");
        // Non-empty content is submitted, and success is confirmed by a toast.
        click(feedback, R.id.toolbar_right_txt);
        waitFor(() -> "提交成功".equals(toast()));
        tap(mine, R.id.sqzz);
        WriterApplyActivity author = next(mine.getActivity(), WriterApplyActivity.class);
        assertEquals("申请作者", shown(author, R.id.toolbar_title));
    }

    @Test
    public void helpRowOpensItsPageWithAbsolutePictures() throws Exception {
        logIn("13800000001");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.list);
        // The help list loads two rows, and row 0 opens its detail page.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        HelpDetailActivity detail = next(help, HelpDetailActivity.class);
        assertEquals("如何充值阅币", shown(detail, R.id.toolbar_title));
        Spanned text = (Spanned) ((TextView) detail.findViewById(R.id.text)).getText();
        // The first ImageSpan's source in the page text must be an absolute URL.
        assertEquals("http://help.example/Public/cover.png", text.getSpans(0, text.length(), ImageSpan.class)[0].getSource());
    }

    @Test
    public void settingsChangePasswordAndClearCacheKeepingLoginAndLanguage() throws Exception {
        String userId = logIn("13800000001");
        // The language is switched before settings is built, so that it can be checked as kept
        // after the cache is cleared.
        App.switchLanguage("ja");
        File cached = new File(App.getContext().getCacheDir(), "page.html");
        cached.createNewFile();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The change-password entry opens ForgetPwdActivity.
        click(setting, R.id.modify_pwd);
        next(setting, ForgetPwdActivity.class);
        click(setting, R.id.clean);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the clearing started by the dialog's positive button before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功！", toast());
        // Clearing deletes the file in the cache dir, while the logged-in user and the language
        // name survive.
        assertFalse(cached.exists());
        assertEquals(userId + " ja", App.getLoginUser().getUser_id() + " " + App.getLanName());
    }
}
