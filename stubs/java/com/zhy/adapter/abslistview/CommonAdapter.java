// Stand-in for the zhy base-adapter library (abslistview part), which no registry serves: a ListView/GridView
// adapter that inflates one item layout and lets the subclass fill it in convert(). Written from the app's
// twelve list adapters, which call only what is here.
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int layoutId;
    /** The caller's list itself (not a copy): callers change it and then call notifyDataSetChanged(). */
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** Fills the row of item at position; called on every bind, also for recycled rows. */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
