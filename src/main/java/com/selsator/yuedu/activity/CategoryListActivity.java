/*
 * Shows a list of books handed in by the caller under a caller-supplied title. startActivity packs
 * the title and the list into the Intent. init reads both back and binds the list to a
 * CategoryListAdapter using the item_selectebooks row layout.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.CategoryListAdapter;
import com.selsator.yuedu.bean.Book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private List<Book.DataBean> datas;
    private CategoryListAdapter adapter;

    @Override
    protected void init() {
        // An Intent without a "data" extra yields null here; the next lines swap it for an empty
        // list so the adapter never gets null.
        datas = (List<Book.DataBean>) getIntent().getSerializableExtra("data");
        if (datas == null)
            datas = new ArrayList<>();
        toolbarTitle.setText(getIntent().getStringExtra("title"));

        adapter = new CategoryListAdapter(this, R.layout.item_selectebooks, datas);
        list.setAdapter(adapter);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.category_list;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList. The "title" and "data" keys must match the ones init reads.
     */
    public static void startActivity(Context context, String title, List<Book.DataBean> book) {
        context.startActivity(new Intent(context, CategoryListActivity.class).putExtra("title", title)
                .putExtra("data", (Serializable) book));
    }
}
