/*
 * Shows the logged-in user's book list in a ListView and lets entries be removed one at a time.
 * BookListPresenter fetches the list by user id and answers through the DoubleView callbacks:
 * refresh delivers the whole list, while loadMore is reused to report the position of a book that
 * was just removed. The books and threeBooks lists are created once and refilled in place, and
 * after each change both go to the adapter's getThreeBook before a redraw. Without a login user it
 * opens LoginActivity and reloads when that returns result code 112.
 */
package com.selsator.yuedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.readbar.utils.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.LanguageActivity;
import com.selsator.yuedu.activity.LoginActivity;
import com.selsator.yuedu.adapter.BookListAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.ThreeBook;
import com.selsator.yuedu.presenter.BookListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends BaseFragment implements DoubleView {

    @BindView(R.id.list)
    ListView list;

    private BookListPresenter presenter;
    private List<ThreeBook> threeBooks;
    private BookListAdapter adapter;
    private List<Book.DataBean> books;
    /**
     * Toggled by the del button and pushed to the adapter; this fragment does not read it
     * otherwise.
     */
    private boolean isHuangDong = false;

    @Override
    protected int getContentId() {
        return R.layout.book_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        threeBooks = new ArrayList<>();
        books = new ArrayList<>();
        adapter = new BookListAdapter(getActivity(), R.layout.book_list_item, books, threeBooks);
        list.setAdapter(adapter);
        adapter.setOnDelClickListener(new BookListAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int position) {
                showLoadingDialog();
                // The tapped position goes along with the ids; loadMore later removes books at the
                // int position it receives.
                presenter.cancelStore(App.getLoginUser().getUser_id(), books.get(position).getNovel_id(), position);
            }
        });
        // Created after the delete listener is set, which works because the listener only runs on
        // a later tap; it must exist before loadData below.
        presenter = new BookListPresenter();
        presenter.attachView(this);

        loadData();
    }

    private void loadData() {
        if (App.getLoginUser() == null) {
            // Request code 111; onActivityResult checks only the result code, not this value.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 111);
        } else {
            showLoadingDialog();
            presenter.getData(App.getLoginUser().getUser_id());
        }
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Cleared and refilled rather than replaced, so the list instance given to the adapter in
        // initData keeps matching what is shown.
        books.clear();
        books.addAll((List<Book.DataBean>) data);
        if (books != null) {
            adapter.getThreeBook(books, threeBooks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        ToastUtils.show("取消收藏成功");
        // data is the position sent with cancelStore; for example, deleting the third row removes
        // index 2 and shifts later books up one.
        int position = (int) data;
        books.remove(position);
        adapter.getThreeBook(books, threeBooks);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.del, R.id.setting})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.del:
                isHuangDong = !isHuangDong;
                adapter.setHuangDong(isHuangDong);
                break;
            case R.id.setting:
                startActivity(LanguageActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 112 triggers a reload, and only if a user is now logged in; any other
        // result leaves the list as it is.
        switch (resultCode){
            case 112:
                if (App.getLoginUser() != null) {
                    showLoadingDialog();
                    presenter.getData(App.getLoginUser().getUser_id());
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again it re-checks the login: a logged-out user's old
        // rows are wiped before LoginActivity opens, and a logged-in user gets a fresh fetch
        // without the loading dialog.
        if (!hidden) {
            if (App.getLoginUser() == null) {
                threeBooks.clear();
                books.clear();
                adapter.notifyDataSetChanged();
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 111);
            } else {
                presenter.getData(App.getLoginUser().getUser_id());
            }
        }
    }
}
