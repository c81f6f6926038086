/*
 * A RecyclerView subclass with no behaviour of its own: its only constructor passes context and
 * XML attributes straight to RecyclerView.
 */
package com.selsator.yuedu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the store's 图书专题 row (fragment_bookstore tszt); a plain RecyclerView.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
