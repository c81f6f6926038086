/*
 * Fills ListView-style rows from JiFen.DataBean items: a title chosen by the item's type, a
 * month-day time and the getJifen value.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.cuimarker.mylibrary.util.TimeUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.JiFen;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class JiFenAdapter extends CommonAdapter<JiFen.DataBean> {

    public JiFenAdapter(Context context, int layoutId, List<JiFen.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final JiFen.DataBean item, int position) {

        // The literal is on the left of equals, so a null type falls through to the generic else
        // branch instead of throwing.
        if("签到".equals(item.getJifen_type())){
            holder.setText(R.id.title,mContext.getString(R.string.tongguoqd));
        }else if("分享".equals(item.getJifen_type())){
            holder.setText(R.id.title,mContext.getString(R.string.tongguofx));
        }else{
            // Any other type is written into the sentence as it stands; type X gives 您通过X获得积分.
            holder.setText(R.id.title, "您通过"+item.getJifen_type() + "获得积分");
        }
        // Concatenating with "" turns any addtime value, including null, into a string before
        // TimeUtil.stringToString is given the pattern MM-dd.
        holder.setText(R.id.time, TimeUtil.stringToString(""+item.getAddtime(), "MM-dd"));
        holder.setText(R.id.num, item.getJifen());
    }
}
