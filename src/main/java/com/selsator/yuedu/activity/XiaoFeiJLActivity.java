/*
 * Spending-record list. init binds an adapter to a shared list, attaches the presenter and asks it
 * for the logged-in user's records. refresh replaces the list contents in reverse order and
 * redraws.
 */
package com.selsator.yuedu.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.XiaoFeiJLAdapter;
import com.selsator.yuedu.bean.XiaoFeiJiLu;
import com.selsator.yuedu.presenter.XiaoFeiJLPresenter;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiJLActivity extends BaseActivity implements DoubleView {
    @BindView(R.id.list)
    ListView list;
    private XiaoFeiJLAdapter adapter;
    private XiaoFeiJLPresenter presenter;
    private List<XiaoFeiJiLu.DataBean> datas;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText(R.string.ExpenseRecordActivity_0);
        // The adapter holds this same list, so refresh must change it in place rather than assign
        // a new one.
        datas = new ArrayList<>();
        adapter = new XiaoFeiJLAdapter(this, R.layout.item_jifen, datas);
        list.setAdapter(adapter);
        presenter = new XiaoFeiJLPresenter();
        presenter.attachView(this);
        showLoadingDialog();
        presenter.getData(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Clearing first keeps repeated refreshes from stacking old rows.
        datas.clear();
        List<XiaoFeiJiLu.DataBean> records = (List<XiaoFeiJiLu.DataBean>) data;
        // Walks backwards from the last index, so records [a, b, c] are shown as c, b, a.
        for (int i = records.size() - 1; i > -1; i--) {
            datas.add(records.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {

    }
}
