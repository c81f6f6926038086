/*
 * Runs the forgot-password flow on the login layout. init hides the login-only views, shows the
 * repeat-password field and relabels the button. A code tap validates the phone and calls
 * presenter.getCode. Its reply in refresh stores juHeId and starts a 60-second countdown, and no
 * new request is sent while it runs. The submit tap needs juHeId and validates the code, password
 * and confirmation before calling updatePwd. That reply arrives in loadMore, which confirms
 * success and closes the screen. onDestroy cancels the countdown timer.
 */
package com.selsator.yuedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.SafeUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.presenter.ForgetPwdPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description： 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity implements DoubleView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_ver_code)
    TextView tvVerCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_repwd)
    EditText etRepwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.diver)
    LinearLayout diver;
    @BindView(R.id.san_login)
    LinearLayout sanLogin;

    private String phoneStr;
    private ForgetPwdPresenter presenter;
    private final int TIME = 60;// 倒计时一分钟
    /**
     * Seconds left in the countdown. It is reset in startTimer and then read and decremented only
     * inside the Runnable that runs on the UI thread.
     */
    private int time;
    private Timer timer;
    /**
     * Value returned by a successful code request through refresh. It stays null until then, and
     * the submit tap refuses to proceed while it is null. It is sent as the first argument to
     * updatePwd.
     */
    private String juHeId;
    /**
     * True while the countdown runs. A code tap during that time still validates the phone but
     * sends no request and shows no dialog.
     */
    private boolean isDJS = false;

    @Override
    protected void init() {
        // The activity reuses the login layout, so views that only make sense for login are hidden
        // here, and the repeat-password field is shown.
        tvForget.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        etRepwd.setVisibility(View.VISIBLE);
        btnLogin.setText(R.string.xiugai);
        toolbarTitle.setText(R.string.tv_set_pwd);
        diver.setVisibility(View.GONE);
        sanLogin.setVisibility(View.GONE);

        // The presenter is attached before any click handler can call getCode or updatePwd.
        presenter = new ForgetPwdPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_ver_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ver_code:// 获取验证码
                // Each check shows a toast and breaks out of the switch, so only the first failing
                // rule is reported.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showMessage("手机号不能为空");
                    break;
                }

                if (!SafeUtil.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.showMessage("您输入的不是手机号");
                    break;
                }

                phoneStr = etPhone.getText().toString();

                if (!isDJS) {
                    showLoadingDialog();
                    presenter.getCode(phoneStr);
                }
                break;
            case R.id.btn_login:
                // This check comes first, because every later step is pointless without the value
                // from a completed code request.
                if (juHeId == null) {
                    ToastUtils.showMessage("请先获得验证码");
                    break;
                }

                if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtils.showMessage("验证码不能为空");
                    break;
                }

                // This sets only a lower bound on the code length: "123" is rejected and "1234"
                // passes to the next check.
                if (etCode.getText().toString().length() < 4) {
                    ToastUtils.showMessage("验证码最少为4位");
                    break;
                }

                if (TextUtils.isEmpty(etPwd.getText())) {
                    ToastUtils.showMessage("密码不能为空");
                    break;
                }

                if (!SafeUtil.isPassCode(etPwd.getText().toString())) {
                    ToastUtils.showMessage("密码应为6到20位的数字、字母或特殊字符");
                    break;
                }

                if (TextUtils.isEmpty(etRepwd.getText())) {
                    ToastUtils.showMessage("确认密码不能为空");
                    break;
                }

                // This is an exact string comparison, so a trailing space in one field makes the
                // two passwords differ.
                if (!etPwd.getText().toString().equals(etRepwd.getText().toString())) {
                    ToastUtils.showMessage("确认密码不能正确");
                    break;
                }

                showLoadingDialog();
                // The arguments are the stored juHeId, the new password and the entered code, in
                // that order. The dialog is hidden again in loadMore.
                presenter.updatePwd(juHeId, etPwd.getText().toString(), etCode.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Starts the countdown. The Timer fires at 0 ms and then every 1000 ms on its own thread, and
     * each tick posts to the UI thread so the views and time are changed there. The label shows
     * "60s", "59s" down to "0s". On the next tick time reaches -1, so the timer is cancelled, the
     * label is restored and isDJS clears. That gives 61 labels over about 60 seconds.
     */
    private void startTimer() {
        isDJS = true;
        time = TIME;
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The label shows the value before it is decremented, so the first tick
                        // shows the full 60.
                        tvVerCode.setText(time + "s");
                        time--;
                        if (time < 0) {
                            timer.cancel();
                            tvVerCode.setText("获取");
                            isDJS = false;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * This is the reply to getCode, and data is cast to String. The countdown starts only after
     * the reply arrives, not at the tap.
     */
    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        juHeId = (String) data;
        startTimer();
    }

    /**
     * This is the reply to updatePwd. finish returns the user to the previous screen.
     */
    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        ToastUtils.showMessage("修改成功，请登录！");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested. Cancelling it stops ticks from posting UI
        // updates after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
