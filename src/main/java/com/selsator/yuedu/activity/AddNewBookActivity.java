/*
 * A screen that only sets its toolbar title over a fixed layout; it loads nothing and returns no
 * result.
 */
package com.selsator.yuedu.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.R;

/**
 * 新建作品, opened from WriterActivity's add button. The server offers no way to create a book
 * yet, so the screen only says so.
 */
public class AddNewBookActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText("新建作品");
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_add_new_book;
    }
}
