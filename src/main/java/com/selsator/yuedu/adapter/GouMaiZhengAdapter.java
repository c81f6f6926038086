/*
 * Shows each Book.DataBean.BookChapterBean in a ListView-style list as a single row holding only
 * the text from getC_title. The adapter sets no click handling and keeps no state of its own.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GouMaiZhengAdapter extends CommonAdapter<Book.DataBean.BookChapterBean> {


    public GouMaiZhengAdapter(Context context, int layoutId, List<Book.DataBean.BookChapterBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean.BookChapterBean bookChapterBean, int position) {
        holder.setText(R.id.title, bookChapterBean.getC_title());
    }
}
