/*
 * Binds each Book.DataBean to one row of a ListView-style list through the abslistview
 * CommonAdapter, which calls convert for each row it shows with a recycled ViewHolder. A tap on
 * the row opens BookDetailActivity for that book's novel id.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.view.View;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CategoryListAdapter extends CommonAdapter<Book.DataBean> {

    public CategoryListAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean item, int position) {
        holder.setText(R.id.name, item.getTitle());
        // Six leading spaces indent the synopsis text.
        holder.setText(R.id.desc, "      " + item.getSynopsis());
        LoadImgUtil.getImg(item.getImg(), holder.getView(R.id.cover), R.mipmap.default_head);
        holder.setText(R.id.status, item.getAuthor());
        // The read count is followed by the literal suffix 人读过.
        holder.setText(R.id.type1, item.getR_du_num() + "人读过");
        holder.setText(R.id.type2, item.getErji_lei());
        // The listener is replaced on every bind so that a recycled row opens the book it now
        // shows, not one bound to it earlier.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, item.getNovel_id());
            }
        });
    }

}
