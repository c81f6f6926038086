/*
 * Builds one ListView-style row per XiaoFeiJiLu.DataBean. Each row joins a purchase sentence, made
 * from the novel name and up to three chapter titles, with the date, the price and a fixed label.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.XiaoFeiJiLu;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class XiaoFeiJLAdapter extends CommonAdapter<XiaoFeiJiLu.DataBean> {

    public XiaoFeiJLAdapter(Context context, int layoutId, List<XiaoFeiJiLu.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final XiaoFeiJiLu.DataBean item, int position) {
        String title = "";
        if (item.getChapter() != null) {
            title += " 包括：";
            for (int i = 0; i < item.getChapter().size(); i++) {
                // At the third chapter the total count is appended and the loop stops, so chapters
                // A, B, C, D and E give 包括：A,B,C 等5章节.
                if (i == 2) {
                    title += item.getChapter().get(i).getC_title() + " 等" + item.getChapter().size() + "章节,";
                    break;
                } else {
                    title += item.getChapter().get(i).getC_title() + ",";
                }
            }
            // Drops the trailing comma. With an empty but non-null chapter list, it drops the
            // full-width colon instead and leaves 包括.
            title = title.substring(0, title.length() - 1);
        }

        holder.setText(R.id.title, "您购买了 " + item.getNovel_name() + title);
        // substring(5,10) keeps MM-dd from a yyyy-MM-dd value.
        holder.setText(R.id.time, item.getAddtime().substring(5,10));
        holder.setText(R.id.num, item.getPrice());
        holder.setText(R.id.type, "消费阅币：");
    }
}
