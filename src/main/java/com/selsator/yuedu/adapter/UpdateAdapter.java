/*
 * Binds Book.DataBean items to RecyclerView rows with title, author label, a trimmed update time
 * and alternating background colors. Tapping a row opens BookDetailActivity for the item's novel
 * id.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.view.View;

import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UpdateAdapter extends CommonAdapter<Book.DataBean> {


    public UpdateAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean yuanchuangBean, int position) {
        holder.setText(R.id.book, yuanchuangBean.getTitle());
        holder.setText(R.id.writer, mContext.getString(R.string.tv_writer)+":" + yuanchuangBean.getAuthor());
        // substring(0,10) keeps a yyyy-MM-dd prefix and throws on a shorter string.
        holder.setText(R.id.date, yuanchuangBean.getUpdate_time().substring(0,10));
        // Odd positions get white and even positions get leader_item_bg, so the first row,
        // position 0, uses leader_item_bg. Both branches set a color so that recycled rows keep
        // the right stripe.
        if (position % 2 == 1) {
            holder.setBackgroundRes(R.id.item_bg, R.color.white);
        } else {
            holder.setBackgroundRes(R.id.item_bg, R.color.leader_item_bg);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, yuanchuangBean.getNovel_id());
            }
        });

    }
}
