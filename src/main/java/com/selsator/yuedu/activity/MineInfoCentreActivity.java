/*
 * Shows the activity_mine_info_centre layout; init does no further setup.
 */
package com.selsator.yuedu.activity;

import com.selsator.yuedu.R;

//我的信息
public class MineInfoCentreActivity extends BaseActivity {

    @Override
    protected void init() {
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_mine_info_centre;
    }
}
