/*
 * Lists Message.DataBean items in a ListView-style list. Each row holds the message text and the
 * first ten characters of its add time.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Message;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonAdapter<Message.DataBean> {


    public MessageAdapter(Context context, int layoutId, List<Message.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Message.DataBean dataBean, int position) {
        holder.setText(R.id.content, dataBean.getXiaoxi_text());
        // substring(0,10) keeps a yyyy-MM-dd prefix. A value shorter than ten characters throws.
        holder.setText(R.id.time, dataBean.getAddtime().substring(0,10));
    }
}
