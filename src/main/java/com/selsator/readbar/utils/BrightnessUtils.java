/*
 * Reads the system brightness and applies a brightness to a single activity's window, both on the
 * 0 to 255 scale; the system setting itself is never written.
 */
package com.selsator.readbar.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Brightness values run from 0 to 255, as the system setting and the brightness SeekBar do.
 */
public class BrightnessUtils {

    /**
     * The system's screen brightness setting; 255 when it cannot be read.
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets this activity's window brightness; 0 is raised to 1 so the screen never goes black.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255 and then scaled to the window's 0..1 range: 128 gives about 0.502, 300
        // gives 1.0 and 0 gives 1/255.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
