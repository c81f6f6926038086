/*
 * Shows the logged-in user's point total and a list of point records. init attaches the presenter
 * and requests data for the current user id. refresh then writes the total into the header and
 * refills the list.
 */
package com.selsator.yuedu.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.JiFenAdapter;
import com.selsator.yuedu.bean.JiFen;
import com.selsator.yuedu.presenter.JiFenPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分界面
 */


public class JiFenActivity extends BaseActivity implements DoubleView {

    private JiFen jiFen;
    private JiFenAdapter adapter;
    private List<JiFen.DataBean> datas;
    @BindView(R.id.jf)
    TextView jf;
    @BindView(R.id.list)
    ListView list;
    private JiFenPresenter presenter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText(R.string.myintegral);

        datas = new ArrayList<>();
        adapter = new JiFenAdapter(this, R.layout.item_jifen, datas);
        list.setAdapter(adapter);

        presenter = new JiFenPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        // Expects a logged-in user, because the result of App.getLoginUser() is dereferenced
        // immediately.
        presenter.getData(App.getLoginUser().getUser_id());

    }


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_jifen;
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        jiFen = (JiFen) data;
        jf.setText(jiFen.getZongjifen());
        datas.clear();
        // Copies the records in reverse, so the server's last entry shows first. For example,
        // records [a, b, c] appear as c, b, a. An empty list leaves the screen empty.
        for (int i = jiFen.getData().size() - 1; i > -1; i--) {
            datas.add(jiFen.getData().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }
}
