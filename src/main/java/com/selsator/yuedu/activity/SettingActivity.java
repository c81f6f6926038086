/*
 * Settings screen with two entries: change password, which opens ForgetPwdActivity, and clear
 * cache, which asks for confirmation through a TigDialog. This activity is the dialog's ensure
 * listener, so confirming clears the application data through DataCleanManager and shows a toast.
 */
package com.selsator.yuedu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsator.readbar.utils.ToastUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.util.DataCleanManager;
import com.selsator.yuedu.util.TigDialog;

/**
 * 阅读设置
 */


public class SettingActivity extends BaseActivity implements TigDialog.OnEnsureClickListener {

    private TigDialog tigDialog;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        tigDialog = new TigDialog(this);
        tigDialog.setOnEnsureClickListener(this);
        toolbarTitle.setText(R.string.readseting);

    }




    @Override
    protected int setLayoutResID() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.modify_pwd, R.id.clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.clean:
                // Tag 1 is handed to the dialog and comes back in onEnsureClick. It is not checked
                // there, so any confirmation clears the data.
                tigDialog.show(getString(R.string.quedingqchc),1);
                break;
        }
    }

    @Override
    public void onEnsureClick(int tag) {
        // Runs only after the user confirms in the dialog, never straight from the click.
        DataCleanManager.cleanApplicationData(this);
        ToastUtils.show("清除成功！");
    }
}
