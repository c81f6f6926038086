/*
 * Binds Book.DataBean items to RecyclerView rows with title, indented synopsis, cover and author.
 * The read count and the getErji_lei text appear only when App.getLanName returns "cn". Otherwise
 * both views are hidden and the author's compound drawables are cleared. Tapping a row opens
 * BookDetailActivity with the item's novel id.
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

public class XinShuAdapter extends CommonAdapter<Book.DataBean> {

    public XinShuAdapter(Context context, int layoutId, List<Book.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Book.DataBean xinshuBean, int position) {
        holder.setText(R.id.name, xinshuBean.getTitle());
        holder.setText(R.id.desc, "      " + xinshuBean.getSynopsis());
        LoadImgUtil.getImg(xinshuBean.getImg(), holder.getView(R.id.cover), R.mipmap.default_head);
        holder.setText(R.id.status, xinshuBean.getAuthor());
        // With the literal first in equals, a null language name goes to the else branch instead
        // of throwing.
        if("cn".equals(App.getLanName())){
            holder.setText(R.id.type1, xinshuBean.getR_du_num() + mContext.getString(R.string.renduguo));
            holder.setText(R.id.type2, xinshuBean.getErji_lei());

        }else{
            holder.setVisible(R.id.type1,false);
            holder.setVisible(R.id.type2,false);

            TextView  tv = holder.getView(R.id.status);
            // Setting all four compound drawables to null strips any icon from the author text.
            tv.setCompoundDrawables(null,null,null,null);
        }
        // Rebound on every call so that a recycled row always opens the book it now displays.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startActivity(mContext, xinshuBean.getNovel_id());
            }
        });
    }

}
