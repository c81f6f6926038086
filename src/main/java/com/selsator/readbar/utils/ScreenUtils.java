/*
 * Looks up the platform's own status and navigation bar heights by resource name at runtime,
 * through the application context.
 */
package com.selsator.readbar.utils;

import android.content.res.Resources;

import com.selsator.yuedu.App;

/**
 * System bar sizes in px, from the platform's dimensions; 0 when the platform has none.
 */
public class ScreenUtils {

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources resources = App.getContext().getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so 0 here means no such dimension rather
        // than a thrown error.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
