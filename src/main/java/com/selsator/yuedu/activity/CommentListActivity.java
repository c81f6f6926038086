/*
 * Lists comments for the book in the "book_id" extra, ten per page. Pull-to-refresh resets to page
 * 1, and the presenter answers through refresh, which replaces the list. Load-more advances the
 * page, and the answer goes through loadMore, which appends. When "isOpen" is true, the fab opens
 * a popup with text input, a rating bar and a send button. Posting a comment makes the presenter
 * call refresh with a String, which shows a notice and leaves the list untouched.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.CommentAdapter;
import com.selsator.yuedu.bean.Comment;
import com.selsator.yuedu.presenter.CommentPresenter;
import com.selsator.yuedu.util.MyFloatActionBar;
import com.selsator.yuedu.util.PopupWindowUtil;
import com.selsator.yuedu.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.list)
    SwipeRecyclerView list;
    @BindView(R.id.fab)
    MyFloatActionBar fab;
    private CommentPresenter presenter;
    private List<Comment.DataBean> datas;
    private CommentAdapter adapter;
    /**
     * Read from the launching Intent; it decides whether the fab, and so the comment popup, is
     * reachable.
     */
    private boolean isOpen;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private EditText input;
    private Button send;
    /**
     * 1-based page counter. It is reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    private final int pageSize = 10;
    private RatingBar ratingBar;
    private TextView fen;
    private PopupWindowUtil popupWindowUtil;

    @Override
    protected void init() {
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        if (isOpen) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        toolbarTitle.setText("书评");
        datas = new ArrayList<>();
        adapter = new CommentAdapter(this, R.layout.item_comment, datas);
        //创建默认的线性LayoutManager  
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);

        initView();

        presenter = new CommentPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        presenter.getComments(getIntent().getStringExtra("book_id"), page, pageSize);
    }

    private void initView() {
        // Inflated without a parent and handed to PopupWindowUtil. For this reason input, send,
        // rating bar and score are looked up in contentView, not in the activity layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_bar, null);
        popupWindowUtil = new PopupWindowUtil(this, contentView, R.layout.comment_list);
        input = contentView.findViewById(R.id.input);
        send = contentView.findViewById(R.id.send);
        ratingBar = contentView.findViewById(R.id.rating_bar);
        ratingBar.setRating(10f);
        fen = contentView.findViewById(R.id.fen);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The shown score is twice the star rating: 4.5 stars shows "9.0", the same value
                // the send handler submits.
                fen.setText("" + rating * 2);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming blocks submission. Otherwise the popup closes
                // and the untrimmed text goes to comment() with the doubled rating as a string.
                if ("".equals(input.getText().toString().trim())) {
                    ToastUtils.showMessage("请输入内容后评论！");
                } else {
                    showLoadingDialog();
                    popupWindowUtil.hidePopupWindow();
                    presenter.comment(App.getLoginUser().getUser_id(), getIntent().getStringExtra("book_id"), input.getText().
                            toString(), "" + ratingBar.getRating() * 2);
                }
            }
        });
        list.canRefresh(true);//可以刷新
        list.setOnRefreshListener(new SwipeRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                // Restarting at page 1 makes the reply land in refresh, which clears and refills
                // datas.
                page = 1;
                presenter.getComments(getIntent().getStringExtra("book_id"), page, pageSize);
            }
        });
        list.setOnLoadMoreListener(new SwipeRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The page number moves forward before the request is made; the result arrives in
                // loadMore and is appended.
                page++;
                presenter.getComments(getIntent().getStringExtra("book_id"), page, pageSize);
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.comment_list;
    }

    public static void startActivity(Context context, String book_id, boolean isOpen) {
        context.startActivity(new Intent(context, CommentListActivity.class).putExtra("book_id", book_id).
                putExtra("isOpen", isOpen));
    }

    @Override
    public void refresh(Object data) {
        // refresh gets two kinds of data. A String acknowledges a submitted comment; anything else
        // is treated as a fresh first page of comments.
        if (data instanceof String) {
            hideLoadingDialog();
            ToastUtils.showMessage("评论已提交，请等待审核！");
        } else {
            // Stops the pull-to-refresh indicator once the first page is in.
            list.setRefreshing(false);
            hideLoadingDialog();
            datas.clear();
            datas.addAll((List<Comment.DataBean>) data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        list.setRefreshing(false);
        // Appends without clearing, so each call adds up to pageSize items after the ones already
        // shown.
        datas.addAll((List<Comment.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        popupWindowUtil.showPopupWindow();
    }
}
