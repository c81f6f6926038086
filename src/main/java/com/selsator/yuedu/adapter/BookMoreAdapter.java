/*
 * Draws one book per row with title, synopsis, cover and author. It opens BookDetailActivity for
 * that book's novel id when the row is tapped. Extra read-count and category fields appear only
 * when the app language is "cn".
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.bean.Book;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BookMoreAdapter extends CommonAdapter<Book.DataBean> {

    public BookMoreAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean item, int position) {
        holder.setText(R.id.name, item.getTitle());
        // Leading spaces indent the first line of the synopsis.
        holder.setText(R.id.desc, "      " + item.getSynopsis());
        LoadImgUtil.getImg(item.getImg(), holder.getView(R.id.cover), R.mipmap.default_head);
        holder.setText(R.id.status, item.getAuthor());
        // Only "cn" shows the read count and category. Any other language hides both and removes
        // the status view's icons.
        if ("cn".equals(App.getLanName())) {
            holder.setText(R.id.type1, item.getR_du_num() + mContext.getString(R.string.renduguo));
            holder.setText(R.id.type2, item.getErji_lei());
        } else {
            holder.setVisible(R.id.type1, false);
            holder.setVisible(R.id.type2, false);
            TextView tv = holder.getView(R.id.status);
            // Passing null for all four sides removes every compound drawable from the author
            // line.
            tv.setCompoundDrawables(null, null, null, null);
        }
        // The listener goes on the whole row view and is reset each bind, so a reused row opens
        // its current book.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.startActivity(mContext, item.getNovel_id());
            }
        });
    }

}
