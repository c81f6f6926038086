/*
 * Fills each row of a ListView-style list from one ChongZhiJL.DataBean, showing its order type,
 * order time and order amount.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.ChongZhiJL;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ChongZhiJLAdapter extends CommonAdapter<ChongZhiJL.DataBean> {

    public ChongZhiJLAdapter(Context context, int layoutId, List<ChongZhiJL.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ChongZhiJL.DataBean item, int position) {
        holder.setText(R.id.title, item.getOrder_type());
        // This label is a fixed literal, the same for every row, and is not read from the item.
        holder.setText(R.id.type, "充值金额（单位/元）：");
        holder.setText(R.id.time, item.getF_order_time());
        holder.setText(R.id.num, item.getOrder_amount());
    }
}
