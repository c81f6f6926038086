/*
 * Shows the second-level categories under the first top-level category as a row of radio buttons,
 * with a grid below them of the chosen one's third-level categories. initWidget attaches a
 * CategoryPresenter, initData wires the grid to an initially empty list and requests the data, and
 * the presenter hands the result back through refresh. refresh builds the buttons, and load swaps
 * the grid contents whenever a button is checked. The grid adapter and load share one list
 * instance, so the list is refilled in place rather than replaced. Tapping a cell opens
 * CategoryListActivity for that cell's category.
 */
package com.selsator.yuedu.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.CategoryListActivity;
import com.selsator.yuedu.adapter.CategoryAdapter;
import com.selsator.yuedu.bean.Category;
import com.selsator.yuedu.presenter.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements DoubleView {

    @BindView(R.id.category_index)
    RadioGroup categoryIndex;
    @BindView(R.id.rv_category)
    GridView rvCategory;

    private CategoryPresenter presenter;
    private List<Category.DataBean> datas;
    private List<Category.DataBean.ErJiBean> erJiDatas;
    private List<Category.DataBean.ErJiBean.SanJiBean> sanJiDatas;
    private CategoryAdapter adapter;

    @Override
    protected int getContentId() {
        return R.layout.fragment_category;
    }
    
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        presenter = new CategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        sanJiDatas = new ArrayList<>();
        adapter = new CategoryAdapter(getActivity(), R.layout.category_item, sanJiDatas);
        rvCategory.setAdapter(adapter);
        rvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes sanJiDatas directly because the adapter was built on that same
                // list instance.
                CategoryListActivity.startActivity(getActivity(), sanJiDatas.get(position).getName(),
                        sanJiDatas.get(position).getBook());
            }
        });
        showLoadingDialog();
        // Reads the user id from App.getLoginUser() without a null check, so a logged-in user is
        // assumed here; the answer arrives later in refresh.
        presenter.getData(App.getLanID(),App.getLoginUser().getUser_id());
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // The presenter delivers a list of top-level categories, and datas.get(0) below needs it
        // to be non-empty.
        datas = (List<Category.DataBean>) data;
        erJiDatas = datas.get(0).getEr_ji();//只取第一个一级分类下的二级分类
        for (int i=0;i<erJiDatas.size();i++){
            RadioButton view = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.category_index_item, null,false);
            view.setText(erJiDatas.get(i).getName());
            // Each button id is the group id plus its index plus 1, so index 2 gets
            // category_index + 3. The check listener recovers the index by subtraction.
            view.setId(R.id.category_index+1+i);
            if (i==0){
                view.setChecked(true);
            }
            categoryIndex.addView(view);
            // The layout params are read only after addView, because the button is inflated
            // without a parent and gets RadioGroup layout params only when it is added; weight 1
            // then gives every button an equal share of the row.
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) view.getLayoutParams();
            params.weight = 1;
            view.setLayoutParams(params);
        }
        // The first button is checked before the listener below exists, so that check triggers
        // nothing and the first category's grid is loaded directly here.
        load(0);
        categoryIndex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = checkedId-R.id.category_index-1;
                load(index);
            }
        });
    }

    @Override
    public void loadMore(Object data) {

    }

    /**
     * Refills the shared grid list with the third-level categories of second-level entry i and
     * notifies the adapter; an entry whose third-level list is null leaves the grid empty.
     */
    void load(int i){
        sanJiDatas.clear();
        if (erJiDatas.get(i).getSan_ji()!=null){
            sanJiDatas.addAll(erJiDatas.get(i).getSan_ji());
        }
        adapter.notifyDataSetChanged();
    }
}
