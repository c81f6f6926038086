/*
 * Every static accessor goes through the context set in onCreate, so none of them works before the
 * Application has been created. getLanID maps language names to server ids. The user is kept as
 * Gson JSON under one key in the "app" preferences, and every write uses commit.
 */
package com.selsator.yuedu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selsator.yuedu.bean.Login;
import com.selsator.yuedu.util.Constants;

/**
 * The application: holds the application Context for the classes that are given none, the chosen
 * language and the logged-in user. Both are kept in SharedPreferences, so they outlive the process
 * (the language switch ends it).
 */
public class App extends Application {

    private static final String USER_KEY = "user";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so UI code always finds this set.
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * "cn" (Chinese), "ja" (Kazakh) or "en" (Uyghur); Chinese until the user chooses.
     */
    public static String getLanName() {
        return getPreferences().getString(Constants.LANGUAGE_KEY, Constants.ZHONGWEN);
    }

    /**
     * The lang_id the server knows the language by: 6, 7 or 8.
     */
    public static String getLanID() {
        // Any name other than the two matched, including an unknown one, gives the Chinese id.
        switch (getLanName()) {
            case Constants.HAWEN:
                return Constants.LANGID_HW;
            case Constants.WEIWEN:
                return Constants.LANGID_WW;
            default:
                return Constants.LANGID_HZ;
        }
    }

    public static void switchLanguage(String lanName) {
        // commit writes synchronously, so the choice is on disk before this returns.
        getPreferences().edit().putString(Constants.LANGUAGE_KEY, lanName).commit();
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static Login getLoginUser() {
        // With no stored string, Gson returns null for null input, which gives null after a
        // logout.
        return new Gson().fromJson(getPreferences().getString(USER_KEY, null), Login.class);
    }

    /**
     * Logs the given user in, or logs out with null.
     */
    public static void setUser(Login login) {
        // putString with null removes the key, so the next getLoginUser sees no user.
        getPreferences().edit().putString(USER_KEY, login == null ? null : new Gson().toJson(login)).commit();
    }
}
