/*
 * Each page is a new ImageView that is added to the container and loaded by LoadImgUtil from the
 * entry's URL, with R.mipmap.default_head passed along. The view is also the page key, so
 * isViewFromObject compares by identity and destroyItem removes that view. The list is the
 * caller's own, so getCount follows any change to it.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;

import java.util.List;

/**
 * Pages of the picture book (TuWenActivity2): one image per page, fitted to the screen. A tap on
 * a page is reported to OnImgClickListener.
 */
public class TuWenPagerAdapter extends PagerAdapter {

    public interface OnImgClickListener {
        void onImgClick(int position);
    }

    private Context context;
    private List<Book.DataBean.BookChapterBean.TuWenImgBean> datas;
    private OnImgClickListener onImgClickListener;

    public TuWenPagerAdapter(Context context, List<Book.DataBean.BookChapterBean.TuWenImgBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position is captured as final, so each page reports the index it was built for.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the pages exist still
                // gets their taps. A tap before any listener is set does nothing.
                if (onImgClickListener != null) {
                    onImgClickListener.onImgClick(position);
                }
            }
        });
        container.addView(iv);
        LoadImgUtil.getImg(datas.get(position).getUrl(), iv, R.mipmap.default_head);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
