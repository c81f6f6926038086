/*
 * Starts from the balances passed in the extras. Every profile read goes through presenter.getData
 * with the logged-in id and lands in refresh, which redraws the balances and keeps the profile for
 * the back result. Only recharge is started for a result; the three record screens are started
 * without one.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.UserCenter;
import com.selsator.yuedu.presenter.UserCenterPresenter;

/**
 * 会员信息: balance in 阅币 and points, with recharge and the recharge, spending and points
 * records. The profile is read again on opening and after a recharge; on leaving, result 120
 * hands the fresh profile (extra "data") back to MineFragment.
 */
public class AccountActivity extends BaseActivity implements DoubleView {

    /**
     * The only request code this screen starts for a result; onActivityResult ignores all others.
     */
    private static final int REQUEST_CHONGZHI = 1;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.yuebi)
    TextView yuebi;
    @BindView(R.id.jifen)
    TextView jifen;

    private UserCenterPresenter presenter;
    /** The last profile read; null until the first read arrives. */
    private UserCenter.DataBean data;

    @Override
    protected void init() {
        toolbarTitle.setText("会员信息");
        // The values MineFragment showed, until the profile arrives.
        yuebi.setText(getIntent().getStringExtra("hyb"));
        jifen.setText(getIntent().getStringExtra("jifen"));
        presenter = new UserCenterPresenter();
        // Attached before getData, so the presenter's reply has a view to reach.
        presenter.attachView(this);
        showLoadingDialog();
        presenter.getData(App.getLoginUser().getUser_id());
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_account;
    }

    /**
     * Opened from a fragment, so the result goes back to that fragment.
     */
    public static void startActivityForResult(Fragment fragment, String hyb, String jifen, int requestCode) {
        // The extras are shown only until the first profile read replaces them.
        Intent intent = new Intent(fragment.getActivity(), AccountActivity.class);
        intent.putExtra("hyb", hyb);
        intent.putExtra("jifen", jifen);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.chongzhi, R.id.czjl, R.id.xfjl, R.id.jfjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chongzhi:
                // ChongZhiActivity parses this balance as a number.
                ChongZhiActivity.startActivityForResult(this, yuebi.getText().toString(), REQUEST_CHONGZHI);
                break;
            case R.id.czjl:
                startActivity(ChongZhiJLActivity.class);
                break;
            case R.id.xfjl:
                startActivity(XiaoFeiJLActivity.class);
                break;
            case R.id.jfjl:
                startActivity(JiFenActivity.class);
                break;
        }
    }

    /**
     * Back from recharge (it always answers 110): read the balance again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked, so a cancelled recharge also reloads the balance.
        if (requestCode == REQUEST_CHONGZHI) {
            showLoadingDialog();
            presenter.getData(App.getLoginUser().getUser_id());
        }
    }

    /**
     * The profile from UserCenterPresenter.getData.
     */
    @Override
    public void refresh(Object value) {
        hideLoadingDialog();
        // Kept so back can return it; each read replaces the previous one.
        data = (UserCenter.DataBean) value;
        yuebi.setText(data.getHyb());
        jifen.setText(data.getJifen());
    }

    @Override
    public void loadMore(Object data) {

    }

    /**
     * Reached both by the system back key and by BaseActivity's toolbar back view, so both paths
     * return the profile.
     */
    @Override
    public void onBackPressed() {
        // Must run before super, which finishes the activity; a result set after that would not be
        // delivered.
        setProfileResult();
        super.onBackPressed();
    }

    /**
     * 120 with the profile; MineFragment reads it without a null check, so no profile read
     * (the read failed or has not arrived) means no result at all.
     */
    private void setProfileResult() {
        if (data != null) {
            setResult(120, new Intent().putExtra("data", data));
        }
    }
}
