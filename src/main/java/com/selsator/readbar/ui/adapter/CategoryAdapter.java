/*
 * ListView adapter over its own copy of TxtChapter items; refreshItems and setChapter both trigger
 * a full rebind. Each row checks the pay flag before the chapter cache, so a paid chapter shows
 * the purchase mark even when its text is cached.
 */
package com.selsator.readbar.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsator.readbar.utils.BookManager;
import com.selsator.readbar.widget.page.TxtChapter;
import com.selsator.yuedu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list. Each row shows the title and marks a locked chapter "需购买" and a cached one
 * "已缓存"; the current chapter (setChapter) is highlighted.
 */
public class CategoryAdapter extends BaseAdapter {
    private final List<TxtChapter> mList = new ArrayList<>();
    /**
     * -1 means no highlighted row; a position beyond the list also highlights nothing.
     */
    private int currentSelected = -1;

    /**
     * Copies the chapters, so the caller may go on changing its own list.
     */
    public void refreshItems(List<TxtChapter> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setChapter(int pos) {
        currentSelected = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay stable across refreshItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every view state is set again below, so no old state
        // carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.readbar_item_category, parent, false);
        }
        TextView tvChapter = convertView.findViewById(R.id.readbar_tv_chapter);
        TextView tvState = convertView.findViewById(R.id.readbar_tv_state);
        TxtChapter chapter = mList.get(position);
        boolean selected = position == currentSelected;
        tvChapter.setText(chapter.getTitle());
        tvChapter.setSelected(selected);
        tvChapter.setTextColor(ContextCompat.getColor(parent.getContext(), selected ? R.color.colorAccent : R.color.text_color));
        // The cache is checked again on every bind, so a chapter cached since the last refresh
        // shows its mark once its row is redrawn.
        if (chapter.isNeedPay()) {
            tvState.setText("需购买");
        } else if (BookManager.isChapterCached(chapter.getBookId(), chapter.getTitle())) {
            tvState.setText("已缓存");
        } else {
            // Cleared explicitly, or a recycled row would keep its previous label.
            tvState.setText("");
        }
        return convertView;
    }
}
