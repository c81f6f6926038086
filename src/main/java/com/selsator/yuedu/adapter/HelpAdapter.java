/*
 * Lists Help.DataBean items in a ListView-style list, one row per item showing only the text
 * returned by getHou_title. No click handling is set here.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Help;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HelpAdapter extends CommonAdapter<Help.DataBean> {

    public HelpAdapter(Context context, int layoutId, List<Help.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Help.DataBean item, int position) {
        holder.setText(R.id.name, item.getHou_title());
    }

}
