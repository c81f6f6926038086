/*
 * Shows Book.DataBean.BookChapterBean items as chapter rows in a ListView-style list. The row
 * whose isChoice flag is set is marked as selected.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TuWenAdapter extends CommonAdapter<Book.DataBean.BookChapterBean> {


    public TuWenAdapter(Context context, int layoutId, List<Book.DataBean.BookChapterBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean.BookChapterBean bookChapterBean, int position) {
        holder.setText(R.id.category_tv_chapter, bookChapterBean.getC_title());
        TextView textView = holder.getView(R.id.category_tv_chapter);
        // Any compound drawable on the chapter text is removed on every bind.
        textView.setCompoundDrawables(null,null,null,null);
        // Both branches set the selected state so that a recycled row never keeps the highlight of
        // a chapter bound earlier.
        if (bookChapterBean.isChoice()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}
