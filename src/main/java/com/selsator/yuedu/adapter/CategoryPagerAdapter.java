/*
 * Feeds a ViewPager with fragments from the caller's list. When the fragment list is shorter than
 * the title list, getItem builds a new CategoryItemFragment from that title's getSan_ji().
 * getCount and getPageTitle read titles only, so the number of tabs follows titles. setFragments
 * has to come before the first getItem call, which reads fragments.size().
 */
package com.selsator.yuedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selsator.yuedu.bean.Category;
import com.selsator.yuedu.fragment.CategoryItemFragment;

import java.util.List;

/**
 * Pages of CategoryFragment2: one fragment per second-level category, titled with its name. Both
 * lists are the caller's own, which it clears and refills; every notifyDataSetChanged() drops the
 * old pages, so a reload shows the new fragments.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private List<Category.DataBean.ErJiBean> titles;
    private List<Fragment> fragments;

    public CategoryPagerAdapter(FragmentManager fm, List<Category.DataBean.ErJiBean> titles) {
        super(fm);
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * The caller refills the titles before the pages and notifies in between (a tab added then
     * turns the pager), so a page asked for before its fragment exists is made from its title.
     */
    @Override
    public Fragment getItem(int position) {
        // Example: with 5 titles and 3 fragments, positions 0 to 2 return the stored fragments and
        // positions 3 and 4 get new ones built from their titles.
        return position < fragments.size() ? fragments.get(position)
                : CategoryItemFragment.newInstance(titles.get(position).getSan_ji());
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getName();
    }
}
