/*
 * Each call reads the decor view's current system UI flags and ORs in or masks out only its own
 * bits. As a result, hiding the status bar keeps the navigation bar's state and the other way
 * round, and the show methods clear just the hide flags.
 */
package com.selsator.readbar.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the status and navigation bars through the decor view's system UI flags. The
 * LAYOUT_STABLE flags stay set, so the content does not move when the bars come and go.
 */
public class SystemBarUtils {

    public static void showUnStableStatusBar(Activity activity) {
        clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableNavBar(Activity activity) {
        // IMMERSIVE_STICKY is dropped together with HIDE_NAVIGATION, so the shown bar does not
        // stay in swipe-to-reveal mode.
        clearFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void hideStableNavBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void setFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        // OR adds bits without losing others: with FULLSCREEN already set, adding HIDE_NAVIGATION
        // keeps both.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    private static void clearFlag(Activity activity, int flag) {
        View decorView = activity.getWindow().getDecorView();
        // AND with the inverse removes only these bits and leaves LAYOUT_STABLE and the other
        // bar's flags as they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
