/*
 * Shows the login-choice layout and sends clicks on its three buttons to one handler, which
 * branches on the clicked view's id.
 */
package com.selsator.yuedu.activity;

import android.view.View;

import butterknife.OnClick;

import com.selsator.yuedu.R;

public class ChoiceLoginActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_choicelogin;
    }

    /**
     * ButterKnife binds all three ids to this single method, so the switch on view.getId() is the
     * only thing that tells the actions apart.
     */
    @OnClick({R.id.wechatlgoin, R.id.phonelogin, R.id.phoneregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechatlgoin:
                //微信登入
                break;
            case R.id.phonelogin:
                //手机号登入
                break;
            case R.id.phoneregister:
                //手机号注册
                break;
        }
    }
}
