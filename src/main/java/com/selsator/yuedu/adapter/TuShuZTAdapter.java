/*
 * Binds ShouYe.DataBean.ZhuanTiBean items to RecyclerView cells with a title and an image. Unlike
 * the book adapters, a tap opens ZhuanTiListActivity instead of a book detail page.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.view.View;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.ZhuanTiListActivity;
import com.selsator.yuedu.bean.ShouYe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TuShuZTAdapter extends CommonAdapter<ShouYe.DataBean.ZhuanTiBean> {

    public TuShuZTAdapter(Context context, int layoutId, List<ShouYe.DataBean.ZhuanTiBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShouYe.DataBean.ZhuanTiBean huandengBean, int position) {
        holder.setText(R.id.txt, huandengBean.getTitle());
        LoadImgUtil.getImg(huandengBean.getImg(), holder.getView(R.id.img), R.mipmap.default_head);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's title together with its getZ_id value, both read from the item
                // bound in this call.
                ZhuanTiListActivity.startActivity(mContext, huandengBean.getTitle(), huandengBean.getZ_id());
            }
        });
    }

}
