/*
 * Shows a vertical, pull-to-refresh list of reply entries for one book, whose id comes from the
 * "book_id" intent extra. init links the adapter to the shared datas list, attaches the presenter
 * and makes the first fetch. Each pull repeats that fetch. The presenter answers through refresh,
 * which replaces the list contents, so repeated refreshes never duplicate rows.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.HuiFuAdapter;
import com.selsator.yuedu.bean.HuiFu;
import com.selsator.yuedu.presenter.HuiFuPresenter;
import com.selsator.yuedu.util.MyFloatActionBar;
import com.selsator.yuedu.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者回复列表
 */


public class HuiFuListActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.list)
    SwipeRecyclerView list;
    private HuiFuAdapter adapter;
    private List<HuiFu.DataBean> datas;
    private HuiFuPresenter presenter;
    @BindView(R.id.fab)
    MyFloatActionBar fab;//发表评论
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private TextView fen;

    @Override
    protected void init() {
        fab.setVisibility(View.GONE);
        toolbarTitle.setText("作者回复");
        datas = new ArrayList<>();
        // The adapter holds this same list instance, so refresh must change datas in place;
        // assigning a new list would leave the adapter showing the old rows.
        adapter = new HuiFuAdapter(this, R.layout.item_huifu, datas);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);

        initView();

        // The pull listener from initView reads presenter only when a pull happens, so it may be
        // created after initView.
        presenter = new HuiFuPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        // The first load and every pull read the id from the same launching intent, so it stays
        // fixed for the activity's life.
        presenter.getHuiFu(getIntent().getStringExtra("book_id"));
    }



    private void initView() {
        list.canRefresh(true);
        list.setOnRefreshListener(new SwipeRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                presenter.getHuiFu(getIntent().getStringExtra("book_id"));

            }
        });
    }
    @Override
    protected int setLayoutResID() {
        return R.layout.comment_list;
    }

    /**
     * Builds the intent with the "book_id" extra this screen reads. Without that extra,
     * getStringExtra returns null.
     */
    public static void startActivity(Context context, String book_id) {
        context.startActivity(new Intent(context, HuiFuListActivity.class).putExtra("book_id",book_id));
    }

    @Override
    public void refresh(Object data) {
        // Both the pull spinner and the initial dialog are cleared on every result, whichever of
        // them started the fetch.
        list.setRefreshing(false);
        hideLoadingDialog();
        datas.clear();
        datas.addAll((List<HuiFu.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }

}
