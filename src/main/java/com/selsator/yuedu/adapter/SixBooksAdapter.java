/*
 * Binds Book.DataBean items to compact RecyclerView cells that hold only a title and a cover
 * image. Tapping a cell opens BookDetailActivity with the item's novel id.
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

public class SixBooksAdapter extends CommonAdapter<Book.DataBean> {

    public SixBooksAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean dataBean, int position) {
        holder.setText(R.id.txt, dataBean.getTitle());
        LoadImgUtil.getImg(dataBean.getImg(), holder.getView(R.id.img), R.mipmap.default_head);
        // The listener captures the item of this bind, so setting it anew each time keeps recycled
        // cells pointing at the right book.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext,dataBean.getNovel_id());
            }
        });
    }

}
