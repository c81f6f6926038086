/*
 * Builds each guide page on demand as a new ImageView, added to the container and returned as the
 * page's own key. FIT_XY stretches the drawable to the page whatever its aspect ratio. destroyItem
 * removes that same view, and the page count is fixed by PAGES.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsator.yuedu.R;

/**
 * The guide pages of the first run: one full-screen image a page. GuideActivity shows its start
 * button on the last one, index 2.
 */
public class GuideAdapter extends PagerAdapter {

    /**
     * The array order is the page order. A fourth drawable would make the last index 3 rather than
     * 2.
     */
    private static final int[] PAGES = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private Context context;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(PAGES[position]);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
