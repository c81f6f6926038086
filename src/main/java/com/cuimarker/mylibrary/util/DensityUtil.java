/*
 * Reads the platform's status_bar_height dimension from the system Resources, which need no
 * Context.
 */
package com.cuimarker.mylibrary.util;

import android.content.res.Resources;

/**
 * Screen sizes.
 */
public class DensityUtil {

    /**
     * The status bar's height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
