/*
 * Lists messages for the logged-in user. init attaches the presenter and requests data by user id.
 * refresh then swaps the whole result into the list behind the adapter.
 */
package com.selsator.yuedu.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.MessageAdapter;
import com.selsator.yuedu.bean.Message;
import com.selsator.yuedu.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 消息
 */


public class MessageActivity extends BaseActivity implements DoubleView {


    private MessageAdapter adapter;
    private List<Message.DataBean> datas;
    private MessagePresenter presenter;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText("消息中心");

        // datas is the adapter's backing list, so refresh clears and refills it rather than
        // replacing it.
        datas = new ArrayList<>();
        adapter = new MessageAdapter(this, R.layout.item_message, datas);
        list.setAdapter(adapter);


        presenter = new MessagePresenter();
        presenter.attachView(this);
        showLoadingDialog();
        // Expects a logged-in user, because the result of App.getLoginUser() is dereferenced
        // directly.
        presenter.getData(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Clearing first makes each result replace the previous one; an empty result empties the
        // list.
        datas.clear();
        datas.addAll((Collection<? extends Message.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }
}
