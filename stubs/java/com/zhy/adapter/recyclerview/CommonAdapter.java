// Stand-in for the zhy base-adapter library (recyclerview part), which no registry serves: a RecyclerView
// adapter that inflates one item layout and lets the subclass fill it in convert(). Written from the app's
// nine recycler adapters, which call only what is here.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Unlike the library's adapter, this one has no item view types and no setOnItemClickListener;
 * clicks are set on views inside convert().
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** Fills the item at position (0-based adapter position); called on every bind. */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
