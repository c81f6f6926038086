/*
 * Shows the logged-in user's top-up records. init binds an empty list to the adapter, attaches the
 * presenter, shows the loading dialog and requests the records by user id. refresh then replaces
 * the list contents with the delivered records. It reuses the category_list layout.
 */
package com.selsator.yuedu.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.ChongZhiJLAdapter;
import com.selsator.yuedu.bean.ChongZhiJL;
import com.selsator.yuedu.presenter.ChongZhiJLPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChongZhiJLActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.list)
    ListView list;
    private List<ChongZhiJL.DataBean> datas;
    private ChongZhiJLAdapter adapter;
    private ChongZhiJLPresenter presenter;

    @Override
    protected void init() {
        toolbarTitle.setText("充值记录");
        // The adapter holds this same list object, so refresh has to change it in place with clear
        // and addAll rather than assign a new list.
        datas = new ArrayList<>();
        adapter = new ChongZhiJLAdapter(this, R.layout.item_jifen, datas);
        list.setAdapter(adapter);
        list.setDivider(null);
        presenter = new ChongZhiJLPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        // Needs App.getLoginUser() to return a user; the screen assumes someone is logged in.
        presenter.getData(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        datas.clear();
        // The presenter is expected to deliver a List of ChongZhiJL.DataBean; the cast is
        // unchecked.
        datas.addAll((List<ChongZhiJL.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }
}
