// Stand-in for CoorChice's SuperTextView, which no registry serves: the app only binds one from a layout
// (MineFragment's message count) and uses it as a TextView, so a plain TextView does.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
