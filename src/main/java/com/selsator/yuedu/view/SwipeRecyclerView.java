/*
 * Keeps two request states: refresh, which SwipeRefreshLayout's isRefreshing holds, and load-more,
 * held in loadingMore. Touch dispatch notices a refresh starting. The inner list's scroll listener
 * calls checkLoadMore when the list scrolls down or a drag begins at the top. Callers set the
 * layout manager, adapter and listeners through this class, because the RecyclerView field is
 * private.
 */
package com.selsator.yuedu.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Pull-to-refresh and load-more list: a SwipeRefreshLayout around a RecyclerView built here.
 * Load-more fires when the list is scrolled to its end and no load-more is running;
 * setRefreshing(false) ends both. A load-more nobody ends (an error path) is released by the next
 * drag of the list.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(RecyclerView recyclerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RecyclerView recyclerView);
    }

    private final RecyclerView recyclerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set just before onLoadMore is called; while it is true, checkLoadMore calls nothing, so
     * reaching the end asks for more only once.
     */
    private boolean loadingMore;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is created in code rather than inflated, so attributes given to this view in
        // XML reach only the SwipeRefreshLayout.
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loadingMore = false;
                    // A list that fits the screen never scrolls, so a drag on it asks for more.
                    if (!rv.canScrollVertically(-1)) {
                        checkLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a downward scroll (positive dy) checks for the end; scrolling back up never
                // asks for more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Whether a pull down refreshes.
     */
    public void canRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * A pull that starts the spinner calls OnRefreshListener when the finger lifts.
     * (SwipeRefreshLayout's own listener would wait for the end of the spinner's animation.)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before the touch is handled, so that only a change from not refreshing to
        // refreshing during this one event calls the listener, once per pull.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && onRefreshListener != null) {
            onRefreshListener.onRefresh(recyclerView);
        }
        return handled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * false also ends a running load-more.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            loadingMore = false;
        }
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Nothing is asked for when there is no listener, a load is already running, a refresh is
        // in progress, or the adapter is missing or empty; the empty case keeps a blank list from
        // asking for a second page before its first.
        if (onLoadMoreListener == null || loadingMore || isRefreshing() || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // canScrollVertically(1) is false once the bottom edge is reached, or when the content
        // fits without scrolling.
        if (!recyclerView.canScrollVertically(1)) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore(recyclerView);
        }
    }
}
