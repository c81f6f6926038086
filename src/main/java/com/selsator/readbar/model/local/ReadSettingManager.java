/*
 * A lazily created singleton that maps each reader setting to a SharedPreUtils key and applies a
 * default on read, so nothing is stored until a setter runs. ReadSettingDialog2 reads and writes
 * text size and brightness through it.
 */
package com.selsator.readbar.model.local;

import android.util.TypedValue;

import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.yuedu.App;

/**
 * The reader settings, kept in SharedPreUtils. Text size is in px; brightness runs from 0 to 255.
 */
public class ReadSettingManager {
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_FULL_MODE = "shared_read_full_mode";

    private static ReadSettingManager sInstance;
    private SharedPreUtils sharedPreUtils;

    private ReadSettingManager() {
        sharedPreUtils = SharedPreUtils.getInstance();
    }

    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    /**
     * The text size in px; 18sp until the reader changes it.
     */
    public int getTextSize() {
        // Recomputed on each call from the current display metrics; at a scaled density of 3.0,
        // 18sp gives 54 px.
        int def = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                App.getContext().getResources().getDisplayMetrics());
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, def);
    }

    public void setTextSize(int textSize) {
        // Stored as given; ReadSettingDialog2 clamps the value before calling.
        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public int getBrightness() {
        // 128 sits about in the middle of 0 to 255.
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, 128);
    }

    public void setBrightness(int progress) {
        // No range check here; the dialog's SeekBar limits values to 0 to 255.
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    /**
     * True (follow the system) until the reader moves the brightness.
     */
    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean isAuto) {
        // Only the flag is stored; the brightness value is kept under its own key.
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    /**
     * Whether the navigation bar is hidden too while reading. Nothing sets it, so it stays false.
     */
    public boolean isFullScreen() {
        return sharedPreUtils.getBoolean(SHARED_READ_FULL_MODE, false);
    }
}
