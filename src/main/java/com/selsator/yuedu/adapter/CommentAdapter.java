/*
 * Binds Comment.DataBean items to RecyclerView rows, showing user name, content, a trimmed time
 * and the score both as stars and as text.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Comment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<Comment.DataBean> {

    public CommentAdapter(Context context, int layoutId, List<Comment.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Comment.DataBean dataBean, int position) {
        holder.setText(R.id.name, dataBean.getUser_name());
        holder.setText(R.id.content, dataBean.getContent());
        // substring(11) drops the first eleven characters, so a value shaped yyyy-MM-dd HH:mm:ss
        // shows only HH:mm:ss. A shorter string throws.
        holder.setText(R.id.time, dataBean.getAddtime().substring(11));
        RatingBar ratingBar = holder.getView(R.id.rating_bar);
        // The score is parsed as a float and halved, so a score of 8 gives 4 stars. Text that is
        // not a number throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(dataBean.getPingfen())/2.f);
        holder.setText(R.id.fen,dataBean.getPingfen()+"分");
    }

}
