/*
 * Watches horizontal swipes on a ViewPager and reports a left drag that continues on the last
 * page. dispatchTouchEvent records where the finger went down and compares each later move or lift
 * with a density-scaled distance. It fires the listener at most once per gesture, and every event
 * still goes on to ViewPager.
 */
package com.selsator.yuedu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the book cover. Swiping on past the last page calls OnGoJumpListener.onGoJump(),
 * once per swipe.
 */
public class SmoothViewPager extends ViewPager {

    public interface OnGoJumpListener {
        void onGoJump();
    }

    private OnGoJumpListener onGoJumpListener;
    private float downX;
    private boolean jumped;
    /** How far (px) the finger must travel left on the last page: 60dp. */
    private final float jumpDistance;

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        jumpDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnGoJumpListener(OnGoJumpListener onGoJumpListener) {
        this.onGoJumpListener = onGoJumpListener;
    }

    /**
     * Watches every touch of the gesture before the pager and its pages see it; the pager's own
     * paging is left as it is.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                jumped = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Worked example with a 60 px threshold and the finger down at x=300: the move to
                // 240 travels exactly 60 and does not fire, but the move to 220 does. An empty
                // adapter gives a last index of -1, which no current item equals, so nothing
                // fires.
                if (!jumped && onGoJumpListener != null && getAdapter() != null
                        && getCurrentItem() == getAdapter().getCount() - 1
                        && downX - ev.getX() > jumpDistance) {
                    jumped = true;
                    onGoJumpListener.onGoJump();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
