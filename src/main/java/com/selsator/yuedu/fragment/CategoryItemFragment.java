/*
 * Shows one grid of third-level categories passed in through the fragment arguments, and opens
 * CategoryListActivity for a tapped cell. Instances should come from newInstance, because initData
 * reads the list back from the "data" argument.
 */
package com.selsator.yuedu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.CategoryListActivity;
import com.selsator.yuedu.adapter.CategoryAdapter;
import com.selsator.yuedu.bean.Category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryItemFragment extends BaseFragment {

    @BindView(R.id.rv_category)
    GridView rvCategory;

    private List<Category.DataBean.ErJiBean.SanJiBean> sanJiDatas;
    private CategoryAdapter adapter;

    public static CategoryItemFragment newInstance(List<Category.DataBean.ErJiBean.SanJiBean> sanJiBeanList) {
        CategoryItemFragment fragment = new CategoryItemFragment();
        Bundle bundle = new Bundle();
        // The cast requires the passed list to be Serializable, as ArrayList is. Arguments are
        // kept by the fragment manager, so the list is still available if the fragment is
        // recreated.
        bundle.putSerializable("data", (Serializable) sanJiBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_item_category;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        sanJiDatas = (List<Category.DataBean.ErJiBean.SanJiBean>) getArguments().getSerializable("data");
        // A missing argument gives an empty grid rather than a null list in the adapter.
        if (sanJiDatas == null) {
            sanJiDatas = new ArrayList<>();
        }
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
    }
}
