/*
 * Gives each Robolectric test a fresh backend and the helpers the tests share. A test registers
 * and logs in through logIn, which calls the backend with post the way the app does. It then
 * drives activities with click and next, and waits with waitFor or nextToast, which pump the main
 * looper so that queued network replies get delivered. stopBackend drains the looper before the
 * backend goes away.
 */
package com.selsator.yuedu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selsator.yuedu.bean.Login;

import example.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend replacement runs for each test, and the app's HTTP reaches it
 * through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    /**
     * Replies still on their way (Volley's, Glide's) are delivered before the test ends, so none
     * reaches the next one: the main looper runs until the backend has been quiet for 300 ms.
     */
    @After
    public void stopBackend() throws Exception {
        // The wait is capped at 5 s, and the do-while idles the looper at least once even when the
        // backend is already quiet.
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } while (server.quietMillis() < 300 && System.currentTimeMillis() < end);
        server.stop();
    }

    /**
     * Registers the phone with the backend replacement (password abc123), logs in and keeps the
     * user in App as a login through the app would; returns the user id.
     */
    protected String logIn(String phone) throws Exception {
        // register.php replies with JSON whose data.juhe_id ties the next call to this
        // registration.
        JsonObject code = new Gson().fromJson(post("register.php", "phoneNumber", phone), JsonObject.class);
        String juheId = code.getAsJsonObject("data").get("juhe_id").getAsString();
        // The verification code comes from the backend replacement through codeFor.
        post("register_success.php", "Juhe_id", juheId, "password", "abc123", "yzm", server.codeFor(phone));
        Login login = new Gson().fromJson(post("login.php", "phoneNumber", phone, "password", "abc123"), Login.class);
        App.setUser(login);
        return login.getUser_id();
    }

    /**
     * A form POST to a page of the backend, as the app sends it; returns the reply.
     */
    protected static String post(String page, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // params come as name/value pairs; only the values are URL-encoded, and an odd count
        // throws on params[i + 1]. For ("user_id", "7", "novel_id", "2") the body is
        // user_id=7&novel_id=2.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/JK/" + page).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // reply as one token; an empty reply makes next() throw.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Runs the main looper, where Volley and the other network stand-ins deliver, until the
     * condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before any idling, so one that already holds returns at once;
        // the deadline is checked before each further idle.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until a toast other than the one shown before appears, and returns it.
     */
    public static String nextToast(final String before) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A toast with the same text as before does not count, and a null before accepts
                // any first toast.
                return toast() != null && !toast().equals(before);
            }
        });
        return toast();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling after the click runs whatever the click posted to the main thread before the test
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity the given one started last, as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        // setup() takes the new activity through create, start and resume with the recorded
        // intent, so the intent's extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
