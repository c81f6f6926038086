/*
 * Binds search results, given as Book.DataBean items, to RecyclerView rows showing title, cover
 * and author. The description slot holds getTo_title rather than the synopsis used by the similar
 * book adapters. A tap opens BookDetailActivity with the item's novel id.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.view.View;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<Book.DataBean> {


    public SearchAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean dataBean, int position) {
        holder.setText(R.id.name, dataBean.getTitle());
        // Six leading spaces indent the description.
        holder.setText(R.id.desc, "      " + dataBean.getTo_title());
        LoadImgUtil.getImg(dataBean.getImg(), holder.getView(R.id.cover), R.mipmap.default_head);
        holder.setText(R.id.status, dataBean.getAuthor());
        // Replaced on each bind so that a reused row opens the book it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, dataBean.getNovel_id());
            }
        });
    }
}
