/*
 * Topic book list. The launcher passes a title and a topic id as extras. init shows the title,
 * binds a CategoryListAdapter to a shared list and asks ZhuanTiPresenter for that topic's books.
 * refresh swaps the list contents and redraws.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.CategoryListAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.presenter.ZhuanTiPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiListActivity extends BaseActivity implements DoubleView {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private CategoryListAdapter adapter;
    private List<Book.DataBean> datas;
    private ZhuanTiPresenter presenter;
    private String zID;

    @Override
    protected void init() {
        // A launch without the "z_id" extra passes null to getData.
        zID = getIntent().getStringExtra("z_id");
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        datas = new ArrayList<>();
        adapter = new CategoryListAdapter(this, R.layout.item_selectebooks, datas);
        list.setAdapter(adapter);
        presenter = new ZhuanTiPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        presenter.getData(zID);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }


    /**
     * Keys "title" and "z_id" must match the ones init reads.
     */
    public static void startActivity(Context context, String title, String z_id) {
        context.startActivity(new Intent(context, ZhuanTiListActivity.class).putExtra("title", title)
                .putExtra("z_id", z_id));
    }


    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Clear plus addAll keeps the list instance the adapter was built with; data must be a
        // List of Book.DataBean.
        datas.clear();
        datas.addAll((List<Book.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }
}
