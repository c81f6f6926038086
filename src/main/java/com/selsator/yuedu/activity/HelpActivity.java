/*
 * Lists help topics and opens one in HelpDetailActivity when tapped. init binds an adapter to
 * datas and asks HelpPresenter for the topics. The reply in refresh replaces datas in place and
 * tells the adapter to redraw.
 */
package com.selsator.yuedu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.HelpAdapter;
import com.selsator.yuedu.bean.Help;
import com.selsator.yuedu.presenter.HelpPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description： 帮助中心
 */

public class HelpActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private HelpAdapter adapter;
    /**
     * This list is shared with the adapter. refresh clears and refills this same object instead of
     * replacing it, so the adapter keeps seeing the current data.
     */
    private List<Help.DataBean> datas;
    private HelpPresenter presenter;

    @Override
    protected void init() {
        toolbarTitle.setText(R.string.title_help_details);

        presenter = new HelpPresenter();
        presenter.attachView(this);

        datas = new ArrayList<>();
        adapter = new HelpAdapter(this, R.layout.item_help, datas);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's hou_title becomes the detail screen's title, and its text becomes the
                // body.
                HelpDetailActivity.startActivity(HelpActivity.this, datas.get(position).getHou_title(), datas.get(position).getText());
            }
        });
        showLoadingDialog();
        presenter.getData();
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_help;
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        datas.clear();
        // data is cast without a check to a collection of Help.DataBean.
        datas.addAll((Collection<? extends Help.DataBean>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(Object data) {
    }
}
