/*
 * Robolectric tests for phone login, WeChat login and binding, registration, password reset, and
 * their input checks. Login, register and reset screens are filled through the type and submit
 * helpers, and results such as 112 and the logged-in user are read from the shadows and App.
 * Requesting a verification code starts a 60-second countdown on the screen. The requestCode
 * helper records each such screen in counting, and stopCountdowns destroys them after every test.
 * The stub backend hands out codes and user IDs, and the WeChat profile comes from a test switch
 * on UMShareAPI that noProfile clears.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selsator.yuedu.App;
import com.selsator.yuedu.AppTestCase;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.WeiXinBean;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /** Screens whose 60 s countdown was started; see stopCountdowns. */
    private final List<Activity> counting = new ArrayList<>();

    @After
    public void noProfile() {
        // Clearing the WeChat profile makes later WeChat logins fail with 授权失败, which
        // eachClickIdReachesItsCase depends on.
        UMShareAPI.setProfileForTest(null);
    }

    /**
     * Destroys each screen whose countdown runs, as Android destroys a closed screen, so its timer
     * stops; ticks already posted run first, while the views are bound. A tick left running would
     * lay out an old screen while the next test sets up.
     */
    @After
    public void stopCountdowns() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity activity : counting) {
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh login screen for each attempt, so no earlier input or state carries over.
     */
    private static LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void phoneLoginAnswers112AndAWrongPasswordShowsTheServersMessage() throws Exception {
        String userId = logIn("13800000001");
        // logIn sets up the account, and clearing the local user makes this screen's login the one
        // that sets it again.
        App.setUser(null);
        LoginActivity wrong = loginWith("13800000001", "wrong12");
        // A wrong password shows the backend's own message, sets no user and keeps the screen
        // open.
        assertEquals("账号或密码错误", nextToast(null));
        assertNull(App.getLoginUser());
        assertFalse(wrong.isFinishing());
        LoginActivity activity = loginWith("13800000001", "abc123");
        waitFor(activity::isFinishing);
        // A successful phone login finishes the screen with result 112.
        assertEquals(112, shadowOf(activity).getResultCode());
        assertEquals(userId, App.getLoginUser().getUser_id());
    }

    @Test
    public void eachClickIdReachesItsCase() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_register);
        assertEquals("注册", text(next(activity, RegisterActivity.class), R.id.toolbar_title));
        click(activity, R.id.tv_forget);
        next(activity, ForgetPwdActivity.class);
        click(activity, R.id.weixin_login);
        // With no WeChat profile set, the WeChat button fails with a toast.
        assertEquals("授权失败", toast());
        click(activity, R.id.back);
        // The back button neither starts a screen nor finishes this one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatLoginBindsANewOpenidThenLogsStraightIn() throws Exception {
        Map<String, String> profile = new HashMap<>();
        // Every profile field is set to its key plus "-1", so the openid is "openid-1".
        for (String key : new String[]{"screen_name", "iconurl", "gender", "province", "openid"}) {
            profile.put(key, key + "-1");
        }
        UMShareAPI.setProfileForTest(profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.weixin_login);
        waitFor(login::isFinishing);
        // peekNextStartedActivity leaves the intent in place, so next can still take the
        // RegisterActivity it starts.
        assertEquals("openid-1", ((WeiXinBean) shadowOf(login).peekNextStartedActivity().getSerializableExtra("data")).getOpenid());
        RegisterActivity bind = next(login, RegisterActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.toolbar_title));
        requestCode(bind, "13800000002");
        // The code passed in is the one the stub backend issued for this phone.
        submit(bind, server.codeFor("13800000002"), "abc123");
        waitFor(bind::isFinishing);
        assertEquals("绑定成功！", toast());
        String userId = App.getLoginUser().getUser_id();
        assertEquals(server.userIdOf("13800000002"), userId);
        // After the local logout, the same openid is already bound, so a second WeChat login
        // finishes at once with 112 as the same user.
        App.setUser(null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.weixin_login);
        waitFor(again::isFinishing);
        assertEquals(112, shadowOf(again).getResultCode());
        assertEquals(userId, App.getLoginUser().getUser_id());
    }

    @Test
    public void choiceLoginOpensAndItsButtonsDoNothing() {
        ChoiceLoginActivity activity = Robolectric.buildActivity(ChoiceLoginActivity.class).setup().get();
        for (int id : new int[]{R.id.wechatlgoin, R.id.phonelogin, R.id.phoneregister}) {
            // None of the three buttons starts a screen, shows a toast or closes the choice
            // screen.
            click(activity, id);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(toast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Records the screen for stopCountdowns, then waits until the code button reads like "60s",
     * which means the request was accepted and the countdown began.
     */
    private void requestCode(final Activity activity, String phone) throws Exception {
        counting.add(activity);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_ver_code);
        waitFor(() -> text(activity, R.id.tv_ver_code).endsWith("s"));
    }

    /**
     * Returns the toast present right after the click, so it catches local input checks. Server
     * answers arrive later and need waitFor.
     */
    private static String submit(Activity activity, String code, String password) {
        type(activity, R.id.et_code, code);
        type(activity, R.id.et_pwd, password);
        click(activity, R.id.btn_login);
        return toast();
    }

    /**
     * Fills the confirm field, then sends the backend's code with the new password. Once the
     * screen closes with its toast, logging in with the new password must give 112.
     */
    private void setPasswordThenLogIn(Activity activity, String phone, String done) throws Exception {
        type(activity, R.id.et_repwd, "new456");
        submit(activity, server.codeFor(phone), "new456");
        waitFor(activity::isFinishing);
        assertEquals(done, toast());
        LoginActivity login = loginWith(phone, "new456");
        waitFor(login::isFinishing);
        assertEquals(112, shadowOf(login).getResultCode());
    }

    @Test
    public void registerWithThePrintedCodeThenLogIn() throws Exception {
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(activity, "13800000003");
        assertEquals("60s", text(activity, R.id.tv_ver_code));
        // The countdown goes from 60s down to 59s.
        waitFor(() -> text(activity, R.id.tv_ver_code).equals("59s"));
        click(activity, R.id.tv_ver_code);
        // A second tap while the countdown runs leaves the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        setPasswordThenLogIn(activity, "13800000003", "注册成功，请登录！");
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        logIn("13800000004");
        App.setUser(null);
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        requestCode(activity, "13800000004");
        setPasswordThenLogIn(activity, "13800000004", "修改成功，请登录！");
    }

    @Test
    public void inputChecksOfLoginRegisterAndPasswordChange() throws Exception {
        // Login checks run in this order: empty phone, a phone of the wrong form, empty password,
        // then a password of 3 characters, which is under the 6-character minimum.
        loginWith("", "abc123");
        assertEquals("手机号不能为空", toast());
        loginWith("12345", "abc123");
        assertEquals("您输入的不是手机号", toast());
        loginWith("13800000001", "");
        assertEquals("密码不能为空", toast());
        loginWith("13800000001", "abc");
        assertEquals("密码应为6到20位的数字、字母或特殊字符", toast());
        for (Class<? extends Activity> screen : new Class[]{RegisterActivity.class, ForgetPwdActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Valid input is still refused before a code has been requested, so that check comes
            // first.
            assertEquals("请先获得验证码", submit(activity, "123456", "abc123"));
            click(activity, R.id.tv_ver_code);
            assertEquals("手机号不能为空", toast());
            type(activity, R.id.et_phone, "12345");
            click(activity, R.id.tv_ver_code);
            assertEquals("您输入的不是手机号", toast());
            requestCode(activity, "13800000009");
            assertEquals("验证码不能为空", submit(activity, "", "abc123"));
            // A 3-character code is below the 4-character minimum. A 4-character code such as
            // "12a4" passes on to the password checks.
            assertEquals("验证码最少为4位", submit(activity, "123", "abc123"));
            assertEquals("密码不能为空", submit(activity, "12a4", ""));
            assertEquals("密码应为6到20位的数字、字母或特殊字符", submit(activity, "12a4", "abc"));
            if (screen == ForgetPwdActivity.class) {
                // Only the reset screen has the confirm-password checks, for an empty field and
                // then for a mismatch between abc124 and abc123.
                assertEquals("确认密码不能为空", submit(activity, "12a4", "abc123"));
                type(activity, R.id.et_repwd, "abc124");
                assertEquals("确认密码不能正确", submit(activity, "12a4", "abc123"));
                type(activity, R.id.et_repwd, "abc123");
            }
            // With every local check passed, the backend rejects the made-up code, and that toast
            // arrives asynchronously.
            submit(activity, "12a4", "abc123");
            waitFor(() -> "验证码错误".equals(toast()));
        }
    }
}
