/*
 * Binds HuiFu.DataBean items to RecyclerView rows holding their content and a trimmed time string.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.HuiFu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HuiFuAdapter extends CommonAdapter<HuiFu.DataBean> {


    public HuiFuAdapter(Context context, int layoutId, List<HuiFu.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HuiFu.DataBean dataBean, int position) {
        holder.setText(R.id.content, dataBean.getContent());
        // Everything before index 11 is dropped, so a yyyy-MM-dd HH:mm:ss value keeps HH:mm:ss. A
        // shorter string throws.
        holder.setText(R.id.time, dataBean.getAddtime().substring(11));
    }
}
