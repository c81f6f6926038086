// Stand-in for Phoenix's PullToRefreshView (Yalantis), which no registry serves: a container around one
// content view (the store home's scroll view); pulling down past a threshold while the content is scrolled to
// its top calls OnRefreshListener.onRefresh(), and setRefreshing(false) ends the refresh. Written from
// BookStoreFragment, the one caller; a plain spinner replaces the original's animation.
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    /** How far (px) the content must be pulled down for a refresh; it rests there while refreshing. */
    private final int threshold;
    private final ProgressBar spinner;
    private View content;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(threshold / 2, threshold / 2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = threshold / 4;
        addView(spinner, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child from the layout comes after the spinner added in the constructor.
        content = getChildAt(getChildCount() - 1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or ends the refreshing state; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        dragging = false;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (content != null) {
            content.animate().translationY(refreshing ? threshold : 0).setDuration(200);
        }
    }

    private boolean canPull() {
        return !refreshing && content != null && content != spinner && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    // Half the finger's travel, at most twice the threshold.
                    float offset = Math.max(0, Math.min((ev.getY() - downY) / 2, threshold * 2));
                    content.setTranslationY(offset);
                    spinner.setVisibility(offset > 0 ? VISIBLE : GONE);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                boolean pulledFarEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationY() >= threshold;
                setRefreshing(pulledFarEnough);
                if (pulledFarEnough && listener != null) {
                    listener.onRefresh();
                }
                return true;
            default:
                return dragging;
        }
    }
}
