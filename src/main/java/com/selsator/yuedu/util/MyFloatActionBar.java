/*
 * Floating action button that can be dragged up and down and still acts as a button when a touch
 * barely moves. Down records the start point, each move shifts the view by the finger's offset,
 * and up decides between click and drag.
 */
package com.selsator.yuedu.util;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyFloatActionBar extends FloatingActionButton {

    private int yDown;
    private int yMove;
    private int mMove;
    private float firstY;

    public MyFloatActionBar(Context context) {
        this(context, null);
    }

    public MyFloatActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFloatActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                yDown = y;
                firstY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                yMove = y;
                // getY is relative to the view, and the view moves by the offset each time.
                // Example: down at y 20 and move to 25 gives mMove 5, the view moves 5 px down,
                // and the finger is back near 20.
                mMove = yMove - yDown;
                int top = getTop();
                int left = getLeft();
                int right = getRight();
                int bottom = getBottom();
                layout(left, top + mMove, right, bottom + mMove);
                break;
            case MotionEvent.ACTION_UP:
                float secondY = event.getRawY();
                // Screen coordinates are not changed by the view's own movement. Under 2 px counts
                // as a click; anything longer returns false.
                if (Math.abs(firstY - secondY) < 2)//表示是属于点击
                {
                    performClick();
                    break;
                }
                return false;
            default:
                return false;
        }
        return true;
    }

}
