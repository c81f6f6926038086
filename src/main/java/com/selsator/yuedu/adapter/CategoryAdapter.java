/*
 * Draws one subcategory per row: name, book count and image.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Category;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CategoryAdapter extends CommonAdapter<Category.DataBean.ErJiBean.SanJiBean> {

    public CategoryAdapter(Context context, int layoutId, List<Category.DataBean.ErJiBean.SanJiBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Category.DataBean.ErJiBean.SanJiBean item, int position) {
        holder.setText(R.id.name, item.getName());
        // Concatenating with "" turns the count into the text setText needs.
        holder.setText(R.id.num, item.getBook_num()+"");
        LoadImgUtil.getImg(item.getLm_img(), holder.getView(R.id.head), R.mipmap.default_head);
    }

}
