/*
 * Shows each second-level category under the first top-level category as a tab, with one ViewPager
 * page per tab holding a CategoryItemFragment grid of its third-level categories. Loading depends
 * on login: with no user the fragment opens LoginActivity and loads only after a result code of
 * 112. When the fragment becomes visible again, it reloads if the logged-in user differs from
 * userID. refresh refills the category lists in place, and initViewPager rebuilds the pages and
 * tabs from them. The pager adapter holds erJiDatas and fragments, so both lists are cleared and
 * refilled, never reassigned.
 */
package com.selsator.yuedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.LoginActivity;
import com.selsator.yuedu.adapter.CategoryPagerAdapter;
import com.selsator.yuedu.bean.Category;
import com.selsator.yuedu.presenter.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment2 extends BaseFragment implements DoubleView {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private CategoryPresenter presenter;
    private List<Category.DataBean> datas;
    private List<Category.DataBean.ErJiBean> erJiDatas;
    private List<Category.DataBean.ErJiBean.SanJiBean> sanJiDatas;
    private ArrayList<Fragment> fragments;

    private CategoryPagerAdapter myPagerAdapter;
    /**
     * Id of the user whose categories are on screen; onHiddenChanged compares it with the current
     * user to decide whether to reload.
     */
    private String userID;


    @Override
    protected int getContentId() {
        return R.layout.fragment_category2;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        presenter = new CategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        datas = new ArrayList<>();
        sanJiDatas = new ArrayList<>();
        erJiDatas = new ArrayList<>();
        fragments = new ArrayList<>();
        myPagerAdapter = new CategoryPagerAdapter(getFragmentManager(), erJiDatas);
        myPagerAdapter.setFragments(fragments);
        viewpager.setAdapter(myPagerAdapter);
        // With nobody logged in, no request is made here; onActivityResult performs the load once
        // the login screen returns.
        if (App.getLoginUser() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 111);
        } else {
            showLoadingDialog();
            userID = App.getLoginUser().getUser_id();
            presenter.getData(App.getLanID(), userID);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the returned result code; 112 is treated as a finished login, and the user
        // is still checked for null before loading.
        switch (resultCode) {
            case 112:
                if (App.getLoginUser() != null) {
                    showLoadingDialog();
                    userID = App.getLoginUser().getUser_id();
                    presenter.getData(App.getLanID(), userID);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (App.getLoginUser() == null) {
                tabLayout.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 111);
            } else if (!TextUtils.equals(userID, App.getLoginUser().getUser_id())) {
                userID = App.getLoginUser().getUser_id();
                tabLayout.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                showLoadingDialog();
                presenter.getData(App.getLanID(), App.getLoginUser().getUser_id());
            }
        }
    }


    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        datas.clear();
        datas.addAll((List<Category.DataBean>) data);
        erJiDatas.clear();
        erJiDatas.addAll(datas.get(0).getEr_ji());//只取第一个一级分类下的二级分类
        initViewPager();
    }

    private void initViewPager() {
        // The adapter is notified once after the lists are emptied and again after one fragment
        // and one tab per category are added. setupWithViewPager then links the tabs to the pager.
        // Example: three second-level categories give three pages.
        fragments.clear();
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
        myPagerAdapter.notifyDataSetChanged();
        for (Category.DataBean.ErJiBean erJiData : erJiDatas) {
            fragments.add(CategoryItemFragment.newInstance(erJiData.getSan_ji()));
            tabLayout.addTab(tabLayout.newTab());
        }
        myPagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewpager);
    }


    @Override
    public void loadMore(Object data) {

    }
}
