/*
 * onInterceptTouchEvent decides when to take a gesture from the child: either through ScrollView's
 * own drag detection, or when a drag passes the touch slop toward an edge that cannot scroll
 * further. onTouchEvent then adds up the finger travel in pull, moves the child by half of it, and
 * snaps the child back when the finger lifts. downY, lastY and pull are shared by both handlers
 * and reset on every ACTION_DOWN, so no stretch carries over between gestures. Only the first
 * child is moved, as ScrollView holds one.
 */
package com.selsator.yuedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.selsator.yuedu.listener.OnScrollJumpListener;

/**
 * ScrollView of the HTML chapter reader. Pulling on past the top or the bottom stretches the
 * content; letting go after a long enough pull calls onJumpToTop or onJumpToBottom, once per
 * gesture. Taps still reach the child, since only a vertical drag is taken from it.
 */
public class BounceScrollView extends ScrollView {

    private OnScrollJumpListener onScrollJumpListener;
    /**
     * The system's minimum travel before a move counts as a drag. It is only used when deciding to
     * intercept.
     */
    private final int touchSlop;
    /** Stretch (px) that counts as a jump when the finger lifts: 60dp. */
    private final float jumpDistance;
    /**
     * Where the finger went down. The intercept test measures total travel from here, not step by
     * step.
     */
    private float downY;
    /**
     * The previous finger position. onTouchEvent's steps are measured from it.
     */
    private float lastY;
    /** Finger travel beyond the edge: above 0 at the top, below 0 at the bottom. */
    private float pull;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 2 this is 120px of stretch, which needs 240px of finger travel because the
        // child moves half the pull.
        jumpDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnScrollJumpListener(OnScrollJumpListener onScrollJumpListener) {
        this.onScrollJumpListener = onScrollJumpListener;
    }

    /**
     * Besides ScrollView's own drags, takes a vertical drag beyond an end it cannot scroll to
     * (ScrollView itself leaves a child that fits the screen alone).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy above the slop with no room to scroll up is a pull at the top, and dy below
                // minus the slop with no room to scroll down is a pull at the bottom.
                if ((dy > touchSlop && !canScrollVertically(-1)) || (dy < -touchSlop && !canScrollVertically(1))) {
                    // lastY restarts here so the first step in onTouchEvent does not also count
                    // the slop already travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A stretch that has started goes on whatever the direction. A new one starts only
                // when moving away from an edge that cannot scroll further.
                if (pull != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    float next = pull + dy;
                    // Back past the edge: the stretch ends and normal scrolling resumes.
                    if ((pull > 0 && next < 0) || (pull < 0 && next > 0)) {
                        // Example: pull is 30 and dy is -50, so next would be -20. It becomes 0
                        // instead, so the stretch cannot flip to the other edge.
                        next = 0;
                    }
                    pull = next;
                    // Halving the pull makes the content lag the finger, which gives the
                    // resistance of the stretch.
                    child.setTranslationY(pull / 2);
                    if (pull != 0) {
                        // The event is consumed while stretched, so ScrollView does not also
                        // scroll. Once pull is back at 0 the event falls through to super and
                        // scrolls normally.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    // ACTION_CANCEL never counts as a jump. On ACTION_UP the halved pull must
                    // reach jumpDistance.
                    boolean jump = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(pull / 2) >= jumpDistance;
                    boolean top = pull > 0;
                    // pull is reset before the listener runs, so a jump fires at most once and a
                    // new touch starts from rest.
                    pull = 0;
                    child.animate().translationY(0).setDuration(200);
                    // ScrollView also receives the end of the gesture, so its own drag state is
                    // closed.
                    super.onTouchEvent(ev);
                    if (jump && onScrollJumpListener != null) {
                        if (top) {
                            onScrollJumpListener.onJumpToTop();
                        } else {
                            onScrollJumpListener.onJumpToBottom();
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
