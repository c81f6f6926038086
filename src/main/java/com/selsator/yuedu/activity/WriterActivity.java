/*
 * Writer screen with a single action: the add button opens AddNewBookActivity.
 */
package com.selsator.yuedu.activity;

import butterknife.OnClick;

import com.selsator.yuedu.R;

public class WriterActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_writer;
    }


    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(AddNewBookActivity.class);
    }
}
