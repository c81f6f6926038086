/*
 * A Button whose clickability and text follow a download. setLoading gates clicks, toggle flips
 * the progress mode kept in showProgress, and setProgress rewrites the text only while that mode
 * is on, so progress reports made outside it change nothing.
 */
package com.selsator.yuedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Download button of Util.loadFile and Util.loadXiaoShuo. While loading it takes no clicks;
 * after toggle() it shows the download progress as a percentage.
 */
public class ProgressButton extends Button {

    private boolean showProgress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true blocks clicks until the download ends; false also leaves the progress display.
     */
    public void setLoading(boolean loading) {
        setEnabled(!loading);
        if (!loading) {
            showProgress = false;
        }
    }

    /**
     * Switches between the button text and the progress display; called when a download starts.
     */
    public void toggle() {
        showProgress = !showProgress;
        if (showProgress) {
            // Entering the mode writes 0% at once, so the old label is gone before the first
            // progress report arrives.
            setProgress(0);
        }
    }

    /**
     * progress is 0..100; shown as "N%" while the progress display is on.
     */
    public void setProgress(int progress) {
        if (showProgress) {
            setText(progress + "%");
        }
    }
}
