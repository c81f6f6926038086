/*
 * Bottom-aligned Dialog that builds its whole layout in code: a text size row with A-, the current
 * size and A+, and a brightness row with a slider and an auto CheckBox. Text size changes go
 * through changeTextSize, which clamps the size, stores it in ReadSettingManager and applies it to
 * the reader's TextView at once. BrightnessUtils applies brightness to the Activity only when the
 * slider is released or the CheckBox toggles. The two brightness controls keep each other in step
 * through their listeners.
 */
package com.selsator.readbar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selsator.readbar.model.local.ReadSettingManager;
import com.selsator.readbar.utils.BrightnessUtils;
import com.selsator.yuedu.R;

/**
 * The reader's settings at the bottom of the screen: text size smaller/larger, applied to the given
 * TextView (px) and stored, and the brightness (SeekBar, 0-255) or following the system (CheckBox).
 */
public class ReadSettingDialog2 extends Dialog {
    private final Activity mActivity;
    private final TextView mTextView;
    private final ReadSettingManager mSettingManager = ReadSettingManager.getInstance();
    /**
     * Step and size limits are in px, computed once from sp at construction.
     */
    private final int mStep;
    private final int mMinSize;
    private final int mMaxSize;
    private TextView mTvSize;
    private SeekBar mSbBrightness;
    private CheckBox mCbBrightnessAuto;

    public ReadSettingDialog2(Activity activity, TextView textView) {
        super(activity);
        mActivity = activity;
        mTextView = textView;
        // At a scaled density of 2.0, the step is 4 px and the limits are 24 and 72 px.
        mStep = sp(2);
        mMinSize = sp(12);
        mMaxSize = sp(36);
        setContentView(createView());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int sp(int value) {
        // The cast truncates toward zero: 12sp at a scaled density of 1.33 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private View createView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        int padding = sp(16);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout sizeRow = new LinearLayout(mActivity);
        sizeRow.setGravity(Gravity.CENTER_VERTICAL);
        sizeRow.addView(label("字号"));
        Button minus = new Button(mActivity);
        minus.setText("A-");
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextSize(-mStep);
            }
        });
        sizeRow.addView(minus);
        mTvSize = label("");
        mTvSize.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the size label all the space left between the two buttons.
        sizeRow.addView(mTvSize, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(mActivity);
        plus.setText("A+");
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextSize(mStep);
            }
        });
        sizeRow.addView(plus);
        root.addView(sizeRow);

        LinearLayout brightnessRow = new LinearLayout(mActivity);
        brightnessRow.setGravity(Gravity.CENTER_VERTICAL);
        brightnessRow.addView(label("亮度"));
        mSbBrightness = new SeekBar(mActivity);
        mSbBrightness.setMax(255);
        // Starts at the stored value even while auto is on, so unchecking auto later resumes that
        // value.
        mSbBrightness.setProgress(mSettingManager.getBrightness());
        brightnessRow.addView(mSbBrightness, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mCbBrightnessAuto = new CheckBox(mActivity);
        mCbBrightnessAuto.setText("自动");
        // Set before the listener is attached, so restoring the setting writes nothing back.
        mCbBrightnessAuto.setChecked(mSettingManager.isBrightnessAuto());
        brightnessRow.addView(mCbBrightnessAuto);
        root.addView(brightnessRow);

        // Only the release is handled, so dragging applies and stores nothing until the finger
        // lifts.
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Moving the slider ends auto brightness; unchecking applies and stores the slider value.
                if (mCbBrightnessAuto.isChecked()) {
                    // When auto was already off, the CheckBox listener does not fire, so the next
                    // two lines are what apply and store the slider value.
                    mCbBrightnessAuto.setChecked(false);
                }
                BrightnessUtils.setBrightness(mActivity, seekBar.getProgress());
                mSettingManager.setBrightness(seekBar.getProgress());
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Auto applies the level BrightnessUtils.getScreenBrightness reports and
                    // leaves the stored slider value untouched.
                    BrightnessUtils.setBrightness(mActivity, BrightnessUtils.getScreenBrightness(mActivity));
                } else {
                    BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
                    mSettingManager.setBrightness(mSbBrightness.getProgress());
                }
                // Stored last, after the brightness has been applied, whichever way the box was
                // toggled.
                mSettingManager.setAutoBrightness(isChecked);
            }
        });
        // Needs mTvSize, created above, so it runs at the end of building the layout.
        showTextSize();
        return root;
    }

    private TextView label(String text) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color));
        tv.setPadding(0, 0, sp(8), 0);
        return tv;
    }

    private void changeTextSize(int delta) {
        // Clamps the stored size plus delta into the min to max range; at a scaled density of 2.0,
        // 70 px plus 4 gives 72, and 24 minus 4 stays 24.
        int size = Math.max(mMinSize, Math.min(mMaxSize, mSettingManager.getTextSize() + delta));
        mSettingManager.setTextSize(size);
        // Uses COMPLEX_UNIT_PX because the stored size is already in pixels; the plain setTextSize
        // would read it as sp.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        showTextSize();
    }

    private void showTextSize() {
        // Shows the raw px value from the store, not sp.
        mTvSize.setText(String.valueOf(mSettingManager.getTextSize()));
    }
}
