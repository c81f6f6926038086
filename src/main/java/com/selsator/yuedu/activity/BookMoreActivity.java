/*
 * Lists the books for one query. startActivity puts the title, param and shuxing extras, and init
 * reads them, shows the loading dialog and asks the presenter with param, shuxing and the app's
 * language id. The presenter answers through refresh, which hides the dialog and replaces the list
 * contents.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.BookMoreAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.presenter.BookMorePresenter;

import java.util.ArrayList;
import java.util.List;

public class BookMoreActivity extends BaseActivity implements DoubleView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.list)
    ListView list;
    /**
     * Both are passed to the presenter unchanged.
     */
    private String param, shuxing;
    private BookMoreAdapter adapter;
    private List<Book.DataBean> datas;
    private BookMorePresenter presenter;

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }

    @Override
    protected void init() {
        param = getIntent().getStringExtra("param");
        shuxing = getIntent().getStringExtra("shuxing");
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        datas = new ArrayList<>();
        adapter = new BookMoreAdapter(this, R.layout.item_selectebooks, datas);
        list.setAdapter(adapter);
        presenter = new BookMorePresenter();
        presenter.attachView(this);
        showLoadingDialog();
        presenter.getData(param, shuxing, App.getLanID());
    }

    public static void startActivity(Context context, String title, String param, String shuxing) {
        context.startActivity(new Intent(context, BookMoreActivity.class)
                .putExtra("title", title)
                .putExtra("param", param)
                .putExtra("shuxing", shuxing));
    }

    /**
     * Each refresh replaces the whole list rather than appending to it, and loadMore does nothing,
     * so the list holds only the latest answer.
     */
    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        datas.clear();
        datas.addAll((List<Book.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }

}
