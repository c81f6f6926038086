/*
 * Draws one bookmark per row: chapter name, content, the time reformatted by TimeUtil, and a note
 * line shown only when a note exists.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;

import com.cuimarker.mylibrary.util.TimeUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.BookMark;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BookMarkAdapter extends CommonAdapter<BookMark> {

    public BookMarkAdapter(Context context, int layoutId, List<BookMark> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookMark item, int position) {
        holder.setText(R.id.title, item.getChapterName());
        holder.setText(R.id.content, "文章内容：" + item.getContent());
        holder.setText(R.id.time, "添加时间：" + TimeUtil.stringToString(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
        // Only an exactly empty note hides the view; visibility is set both ways because row views
        // can be reused.
        if ("".equals(item.getNote())) {
            holder.setVisible(R.id.note, false);
        } else {
            holder.setVisible(R.id.note, true);
            holder.setText(R.id.note, "笔记内容：" + item.getNote());
        }

    }
}
