/*
 * Builds the book store home screen from one presenter response: a banner, three recommendation
 * slots, and picked, new-arrival, leaderboard, update and zhuanti lists. initWidget creates and
 * attaches BookStorePresenter. initData then wires each RecyclerView to an adapter over a list
 * owned here and uses the presenter to request data for the current language id. refresh receives
 * a ShouYe.DataBean, keeps it in datas and refills every section from it; pull-to-refresh runs the
 * same path again, and leaderboard tab switches reread the stored datas. Click handlers open
 * search, language, per-section "more" and book detail screens.
 */
package com.selsator.yuedu.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookDetailActivity;
import com.selsator.yuedu.activity.BookMoreActivity;
import com.selsator.yuedu.activity.LanguageActivity;
import com.selsator.yuedu.activity.SearchActivity;
import com.selsator.yuedu.adapter.JingXuanAdapter;
import com.selsator.yuedu.adapter.LeaderBoardAdapter;
import com.selsator.yuedu.adapter.TuShuZTAdapter;
import com.selsator.yuedu.adapter.UpdateAdapter;
import com.selsator.yuedu.adapter.XinShuAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.ShouYe;
import com.selsator.yuedu.imageloader.GlideImageLoader;
import com.selsator.yuedu.presenter.BookStorePresenter;
import com.selsator.yuedu.util.Constants;
import com.selsator.yuedu.util.GetColorUtil;
import com.selsator.yuedu.view.MyRecyclerView;
import com.yalantis.phoenix.PullToRefreshView;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class BookStoreFragment extends BaseFragment implements DoubleView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.picked)
    RecyclerView picked;
    @BindView(R.id.new_arrival)
    RecyclerView newArrival;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.updates)
    RecyclerView updates;
    @BindView(R.id.rcmdcover1)
    ImageView rcmdcover1;
    @BindView(R.id.rcmdtext1)
    TextView rcmdtext1;
    @BindView(R.id.rcmdcover2)
    ImageView rcmdcover2;
    @BindView(R.id.rcmdtext2)
    TextView rcmdtext2;
    @BindView(R.id.rcmdcover3)
    ImageView rcmdcover3;
    @BindView(R.id.rcmdtext3)
    TextView rcmdtext3;
    @BindView(R.id.leader_index)
    RadioGroup leaderIndex;
    @BindView(R.id.leaderboard)
    RecyclerView leaderboard;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.title_tstj)
    TextView titleTstj;
    @BindView(R.id.title_jxts)
    TextView titleJxts;
    @BindView(R.id.title_xssf)
    TextView titleXssf;
    @BindView(R.id.title_phb)
    TextView titlePhb;
    @BindView(R.id.title_gxlb)
    TextView titleGxlb;
    @BindView(R.id.tv_tszt)
    TextView tvTszt;
    @BindView(R.id.tszt)
    MyRecyclerView tszt;
    private BookStorePresenter presenter;
    /**
     * Banner beans from the latest response; only their image URLs go to the banner view.
     */
    private List<ShouYe.DataBean.BannerBean> banners;
    private List<Book.DataBean> jingXuanDatas;
    private JingXuanAdapter jingXuanAdapter;
    private List<Book.DataBean> xinShuDatas;
    private XinShuAdapter xinShuAdapter;
    /**
     * Backs the leaderboard adapter and holds whichever of getHaoping, getShoucang or getDianji
     * the checked tab selects, not only the first.
     */
    private List<Book.DataBean> haoPingDatas;
    private LeaderBoardAdapter leaderBoardAdapter;
    /**
     * Backs updateAdapter and is filled from getZuixin.
     */
    private List<Book.DataBean> yuanChuangDatas;
    private UpdateAdapter updateAdapter;
    /**
     * Last response given to refresh; tab switches reread it, and it stays null until the first
     * response arrives.
     */
    private ShouYe.DataBean datas;
    /**
     * Recommendations shown in the three rcmd slots; null until refresh, and may hold fewer than
     * three entries.
     */
    private List<Book.DataBean> tuiJians;
    private GetColorUtil getColorUtil;
    /**
     * Backs the horizontal tszt list and is filled from getZhuanti.
     */
    private List<ShouYe.DataBean.ZhuanTiBean> tuShuZTDatas;
    private TuShuZTAdapter tuShuZTAdapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_bookstore;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        getColorUtil = new GetColorUtil();
        // Not focusable, so a tap does not bring up the keyboard here but reaches onViewClicked,
        // which opens SearchActivity.
        etSearch.setFocusable(false);
        presenter = new BookStorePresenter();
        // Created here because BaseFragment calls initWidget before initData, and initData
        // requests data through this presenter.
        presenter.attachView(this);
        // Only Chinese (LANGID_HZ) shows the leaderboard tabs; every other language hides them and
        // strips the icons from the section titles.
        if (Constants.LANGID_HZ.equals(App.getLanID())) {
            leaderIndex.setVisibility(View.VISIBLE);
        } else {
            leaderIndex.setVisibility(View.GONE);
            // Passing nulls clears the left, top, right and bottom drawables of each section
            // title.
            titleGxlb.setCompoundDrawables(null, null, null, null);
            tvTszt.setCompoundDrawables(null, null, null, null);
            titleTstj.setCompoundDrawables(null, null, null, null);
            titleJxts.setCompoundDrawables(null, null, null, null);
            titleXssf.setCompoundDrawables(null, null, null, null);
            titlePhb.setCompoundDrawables(null, null, null, null);
        }
        leaderIndex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The null check covers a tab switch made before the first response arrives.
                if (datas != null) {
                    // Each tab clears and refills the same haoPingDatas list, so the adapter keeps
                    // drawing from the list it was built with.
                    switch (checkedId) {
                        case R.id.rb1:
                            haoPingDatas.clear();
                            haoPingDatas.addAll(datas.getHaoping());
                            leaderBoardAdapter.notifyDataSetChanged();
                            break;
                        case R.id.rb2:
                            haoPingDatas.clear();
                            haoPingDatas.addAll(datas.getShoucang());
                            leaderBoardAdapter.notifyDataSetChanged();
                            break;
                        case R.id.rb3:
                            haoPingDatas.clear();
                            haoPingDatas.addAll(datas.getDianji());
                            leaderBoardAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches for the current language without the loading dialog; refresh stops the
                // pull spinner when data arrives.
                presenter.getData(App.getLanID());
            }
        });
    }

    @OnClick({R.id.et_search, R.id.setting, R.id.tstj_more, R.id.jxts_more, R.id.xssf_more, R.id.phb_more, R.id.gxlb_more, R.id.rcmd1, R.id.rcmd2, R.id.rcmd3})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.et_search) {
            startActivity(SearchActivity.class);
            // Zero enter and exit animations make the search screen appear without a transition.
            getActivity().overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.setting) {
            startActivity(LanguageActivity.class);
        } else if (view.getId() == R.id.tstj_more) {
            // Each "more" button passes a screen title plus two further strings to
            // BookMoreActivity.
            BookMoreActivity.startActivity(getActivity(), "图书推荐", "shuxing", "推荐");
        } else if (view.getId() == R.id.jxts_more) {
            BookMoreActivity.startActivity(getActivity(), "精选图书", "shuxing", "精选");
        } else if (view.getId() == R.id.xssf_more) {
            BookMoreActivity.startActivity(getActivity(), "新书首发", "shuxing", "新书");
        } else if (view.getId() == R.id.phb_more) {
            // The leaderboard "more" target follows the checked tab; with no tab checked, nothing
            // opens.
            switch (leaderIndex.getCheckedRadioButtonId()) {
                case R.id.rb1:
                    BookMoreActivity.startActivity(getActivity(), "好评榜", "haoping", "haoping");
                    break;
                case R.id.rb2:
                    BookMoreActivity.startActivity(getActivity(), "收藏榜", "shoucang", "shoucang");
                    break;
                case R.id.rb3:
                    BookMoreActivity.startActivity(getActivity(), "点击榜", "dianji", "dianji");
                    break;
            }
        } else if (view.getId() == R.id.gxlb_more) {
            BookMoreActivity.startActivity(getActivity(), "更新列表", "shuxing", "更新");
        } else {
            // The remaining ids are the three recommendation slots, mapped to indices 0, 1 and 2
            // of tuiJians.
            int position = 0;
            switch (view.getId()) {
                case R.id.rcmd1:
                    position = 0;
                    break;
                case R.id.rcmd2:
                    position = 1;
                    break;
                case R.id.rcmd3:
                    position = 2;
                    break;
            }
            // fewer than three recommendations may have been delivered
            if (tuiJians != null && position < tuiJians.size()) {
                BookDetailActivity.startActivity(getActivity(), tuiJians.get(position).getNovel_id());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        banners = new ArrayList<>();
        jingXuanDatas = new ArrayList<>();
        xinShuDatas = new ArrayList<>();
        haoPingDatas = new ArrayList<>();
        yuanChuangDatas = new ArrayList<>();
        tuShuZTDatas = new ArrayList<>();
        // The picked and new-arrival lists share the item_selectebooks row layout.
        jingXuanAdapter = new JingXuanAdapter(getActivity(), R.layout.item_selectebooks, jingXuanDatas);
        xinShuAdapter = new XinShuAdapter(getActivity(), R.layout.item_selectebooks, xinShuDatas);
        leaderBoardAdapter = new LeaderBoardAdapter(getActivity(), R.layout.item_leaderboard, haoPingDatas);
        updateAdapter = new UpdateAdapter(getActivity(), R.layout.item_updates, yuanChuangDatas);
        tuShuZTAdapter = new TuShuZTAdapter(getActivity(), R.layout.item_tszt, tuShuZTDatas);
        picked.setLayoutManager(new LinearLayoutManager(getActivity()));
        newArrival.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaderboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        updates.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The zhuanti list scrolls sideways; the other lists stack vertically.
        tszt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        picked.setAdapter(jingXuanAdapter);
        newArrival.setAdapter(xinShuAdapter);
        leaderboard.setAdapter(leaderBoardAdapter);
        updates.setAdapter(updateAdapter);
        tszt.setAdapter(tuShuZTAdapter);

        // Shown here and hidden in refresh; BaseFragment's showError and showEmpty also hide it.
        showLoadingDialog();
        presenter.getData(App.getLanID());
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Also ends a pull-to-refresh gesture; this has no visible effect when the load came from
        // initData.
        pullToRefresh.setRefreshing(false);
        datas = (ShouYe.DataBean) data;
        // Each loader clears its own list and refills it from datas before notifying its adapter.
        loadBanner(datas);
        loadTuiJian(datas);
        loadJingXuan(datas);
        loadXinShu(datas);
        // Fills the leaderboard with the list of the tab that is checked.
        loadHaoPing(datas);
        loadUpdate(datas);
        loadTuShuZT(datas);
    }

    private void loadTuShuZT(ShouYe.DataBean datas) {
        tuShuZTDatas.clear();
        // Cleared first so a refresh replaces the old zhuanti entries instead of appending to
        // them.
        tuShuZTDatas.addAll(datas.getZhuanti());
        tuShuZTAdapter.notifyDataSetChanged();
    }

    private void loadUpdate(ShouYe.DataBean datas) {
        yuanChuangDatas.clear();
        yuanChuangDatas.addAll(datas.getZuixin());
        updateAdapter.notifyDataSetChanged();
    }

    private void loadHaoPing(ShouYe.DataBean datas) {
        haoPingDatas.clear();
        // Chooses by the checked tab: rb2 gives getShoucang, rb3 gives getDianji, and rb1 or no
        // checked tab gives getHaoping, so a refresh keeps the user's current tab.
        haoPingDatas.addAll(leaderIndex.getCheckedRadioButtonId() == R.id.rb2 ? datas.getShoucang()
                : leaderIndex.getCheckedRadioButtonId() == R.id.rb3 ? datas.getDianji() : datas.getHaoping());
        leaderBoardAdapter.notifyDataSetChanged();
    }

    private void loadXinShu(ShouYe.DataBean datas) {
        xinShuDatas.clear();
        xinShuDatas.addAll(datas.getXinshu());
        xinShuAdapter.notifyDataSetChanged();
    }

    private void loadJingXuan(ShouYe.DataBean datas) {
        jingXuanDatas.clear();
        jingXuanDatas.addAll(datas.getJingxuan());
        jingXuanAdapter.notifyDataSetChanged();
    }

    private void loadTuiJian(ShouYe.DataBean datas) {
        // Stored so later taps on rcmd1 to rcmd3 can open the matching book.
        tuiJians = datas.getTuijian();
        // Any exception ends the filling silently: with two recommendations, slots 1 and 2 update,
        // tuiJians.get(2) throws, and slot 3 keeps its previous cover and text; a null list leaves
        // all three slots unchanged.
        try {
            LoadImgUtil.getImg(tuiJians.get(0).getImg(), rcmdcover1, R.mipmap.default_head);
            rcmdtext1.setText(tuiJians.get(0).getTitle());
            LoadImgUtil.getImg(tuiJians.get(1).getImg(), rcmdcover2, R.mipmap.default_head);
            rcmdtext2.setText(tuiJians.get(1).getTitle());
            LoadImgUtil.getImg(tuiJians.get(2).getImg(), rcmdcover3, R.mipmap.default_head);
            rcmdtext3.setText(tuiJians.get(2).getTitle());
        } catch (Exception e) {

        }
    }

    private void loadBanner(ShouYe.DataBean datas) {
        banners.clear();
        banners.addAll(datas.getBanner());
        // Only the image URLs reach the banner view, in the same order as banners.
        List<String> urls = new ArrayList<>();
        for (ShouYe.DataBean.BannerBean dataBean : banners) {
            urls.add(dataBean.getImg());
        }
        // The loader, URLs and click listener are set again on every refresh, so the banner shows
        // the latest response.
        banner.setImageLoader(new GlideImageLoader());
        banner.setViewUrls(urls);
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void loadMore(Object data) {

    }
}
