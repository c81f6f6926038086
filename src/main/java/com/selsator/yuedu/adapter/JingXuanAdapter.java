/*
 * Binds Book.DataBean items to RecyclerView rows showing title, indented synopsis, cover image and
 * author. The read-count and sub-category fields are filled only when App.getLanName returns "cn".
 * For any other value those two views are hidden and the author view loses its compound drawables.
 * Tapping a row opens BookDetailActivity with the item's novel id.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JingXuanAdapter extends CommonAdapter<Book.DataBean> {

    public JingXuanAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean jingxuanBean, int position) {
        holder.setText(R.id.name, jingxuanBean.getTitle());
        holder.setText(R.id.desc, "      " + jingxuanBean.getSynopsis());
        LoadImgUtil.getImg(jingxuanBean.getImg(), holder.getView(R.id.cover), R.mipmap.default_head);
        holder.setText(R.id.status, jingxuanBean.getAuthor());
        // Because the literal comes first in equals, a null language name takes the non-cn branch
        // instead of throwing.
        if("cn".equals(App.getLanName())){
            holder.setText(R.id.type1, jingxuanBean.getR_du_num() + mContext.getString(R.string.renduguo));
            holder.setText(R.id.type2, jingxuanBean.getErji_lei());

        }else{
            holder.setVisible(R.id.type1,false);
            holder.setVisible(R.id.type2,false);

            TextView  tv = holder.getView(R.id.status);
            // Clearing all four compound drawables removes any icon beside the author text.
            tv.setCompoundDrawables(null,null,null,null);
        }
        // Set on each bind so that a recycled row opens the book it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, jingxuanBean.getNovel_id());
            }
        });
    }

}
