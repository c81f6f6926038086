/*
 * Shows the feedback layout; init adds no behaviour of its own.
 */
package com.selsator.yuedu.activity;

import com.selsator.yuedu.R;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_feedback;
    }
}
