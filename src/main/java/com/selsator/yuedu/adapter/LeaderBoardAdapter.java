/*
 * Shows a ranked RecyclerView list of Book.DataBean items, with the rank taken from the row
 * position, the title and the author. The top three ranks are colored red. A tap opens
 * BookDetailActivity for the book.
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

public class LeaderBoardAdapter extends CommonAdapter<Book.DataBean> {


    public LeaderBoardAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean haopingBean, int position) {
        holder.setText(R.id.desc, haopingBean.getTitle());
        // Ranks are one-based, so position 0 shows 01.
        holder.setText(R.id.rank, getNum(position + 1));
        holder.setText(R.id.writer, haopingBean.getAuthor());
        // Positions 0 to 2, ranks 01 to 03, get color_red. Both branches set a color so that a
        // recycled row never keeps the red of an earlier top-three item.
        if (position < 3) {
            holder.setTextColorRes(R.id.rank, R.color.color_red);
        } else {
            holder.setTextColorRes(R.id.rank, R.color.content_color);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, haopingBean.getNovel_id());
            }
        });
    }

    /**
     * Pads numbers below 10 with one leading zero: 7 gives 07 and 12 gives 12. Values of 100 or
     * more come back with three or more digits.
     */
    String getNum(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }
}
