/*
 * Runs a book search from the text box. The keyboard's search key and the search button both call
 * search(), which checks the query, hides the keyboard, shows the loading dialog and passes the
 * query to SearchPresenter. refresh() is where that dialog is hidden again and the adapter's list
 * is replaced. init() builds the list, adapter and presenter that search() and refresh() depend
 * on, and registers this activity with the presenter.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.SearchAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the store's search box. Each search replaces the result list; SearchAdapter opens a
 * tapped book. The screen opens and closes with no animation.
 */
public class SearchActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.list)
    RecyclerView list;

    private List<Book.DataBean> datas;
    private SearchAdapter adapter;
    private SearchPresenter presenter;

    @Override
    protected void init() {
        // The input has the focus from the layout; the keyboard comes up with it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Only the keyboard's search action starts a search and returns true. Any other action
        // returns false, so the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The adapter holds this same list; refresh refills it in place.
        datas = new ArrayList<>();
        adapter = new SearchAdapter(this, R.layout.item_selectebooks, datas);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // attachView gives the presenter this activity as the DoubleView it reports to. getData in
        // search() relies on that having happened here.
        presenter = new SearchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        search();
    }

    private void search() {
        // trim turns a query of only spaces into "". Such a query gets the prompt and sends no
        // request.
        String q = etSearch.getText().toString().trim();
        if (q.length() == 0) {
            ToastUtils.showMessage("请输入书名或作者");
            return;
        }
        // The keyboard is hidden through the input's window token, so it does not cover the
        // results that follow.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // The dialog stays up until refresh() hides it.
        showLoadingDialog();
        presenter.getData(q);
    }

    /**
     * The books found for the last search.
     */
    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        datas.clear();
        // data is cast unchecked to a list of Book.DataBean. Clearing and refilling the same list
        // object keeps the one the adapter was built with, so notifyDataSetChanged is enough.
        datas.addAll((List<Book.DataBean>) data);
        adapter.notifyDataSetChanged();
        // An empty result still clears the previous search's books before the toast, so old
        // results never stay on screen.
        if (datas.isEmpty()) {
            ToastUtils.showMessage("没有找到相关书籍");
        }
    }

    @Override
    public void loadMore(Object data) {

    }

    /**
     * Both ways out (back key and 取消) leave with no animation, as the screen came in.
     */
    @Override
    public void finish() {
        super.finish();
        // Android applies an overridePendingTransition call made right after finish() to this
        // exit. The zeros mean no enter or exit animation.
        overridePendingTransition(0, 0);
    }
}
