/*
 * Registers a new account with phone, SMS code and password, or binds a phone number to a WeChat
 * user when started with a WeiXinBean extra. A code request calls presenter.getCode. Its reply
 * arrives in refresh with the id that later submissions need, and it starts a 60-second countdown
 * that blocks further code requests. Submission goes to register or registerAndLogin depending on
 * the mode, and loadMore reports the outcome and closes the screen.
 */
package com.selsator.yuedu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.SafeUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Login;
import com.selsator.yuedu.bean.WeiXinBean;
import com.selsator.yuedu.presenter.RegisterPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements DoubleView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_ver_code)
    TextView tvVerCode;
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
    private RegisterPresenter presenter;
    /**
     * Id returned by the code request. It is null until refresh runs, and submission is refused
     * while it is null.
     */
    private String juHeId;
    /**
     * Countdown length in seconds. isDJS stays true while a countdown is running.
     */
    private final int TIME = 60;
    private int time;
    private Timer timer;
    private String phoneStr;
    private WeiXinBean weiXinBean;
    private boolean isDJS = false;

    @Override
    protected void init() {
        // Reuses the login layout and hides the controls that only login needs.
        tvForget.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        diver.setVisibility(View.GONE);
        sanLogin.setVisibility(View.GONE);
        // Without this extra the result is null, which selects plain registration.
        weiXinBean = (WeiXinBean) getIntent().getSerializableExtra("data");
        if (weiXinBean != null) {
            toolbarTitle.setText("绑定手机号");
            btnLogin.setText("绑定");
        } else {
            toolbarTitle.setText(R.string.txt_register);
            btnLogin.setText(R.string.txt_register);
        }


        presenter = new RegisterPresenter();
        presenter.attachView(this);
    }


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_ver_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ver_code:
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showMessage("手机号不能为空");
                } else if (!SafeUtil.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.showMessage("您输入的不是手机号");
                } else {
                    phoneStr = etPhone.getText().toString();
                    // While a countdown runs, a tap only updates phoneStr and sends no request.
                    if (!isDJS) {
                        showLoadingDialog();
                        presenter.getCode(phoneStr);
                    }
                }
                break;
            case R.id.btn_login:
                // Checks, in order: a code id exists, the code is present, the code has at least 4
                // characters, the password is present, the password passes SafeUtil.isPassCode.
                // register receives juHeId rather than the phone number.
                if (juHeId == null) {
                    ToastUtils.showMessage("请先获得验证码");
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    ToastUtils.showMessage("验证码不能为空");
                } else if (etCode.getText().toString().length() < 4) {
                    ToastUtils.showMessage("验证码最少为4位");
                } else if (TextUtils.isEmpty(etPwd.getText())) {
                    ToastUtils.showMessage("密码不能为空");
                } else if (!SafeUtil.isPassCode(etPwd.getText().toString())) {
                    ToastUtils.showMessage("密码应为6到20位的数字、字母或特殊字符");
                } else {
                    showLoadingDialog();
                    if (weiXinBean != null) {
                        presenter.registerAndLogin(juHeId, weiXinBean, etPwd.getText().toString(), etCode.getText().toString());
                    } else {
                        presenter.register(juHeId, etPwd.getText().toString(), etCode.getText().toString());
                    }

                }
                break;
        }
    }

    /**
     * Ticks start immediately and repeat every 1000 ms, with each update posted to the UI thread.
     * The first tick shows "60s" and leaves time at 59. The tick that shows "0s" drops time to -1,
     * which cancels the timer, restores the label and clears isDJS, so there are 61 ticks in all.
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

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // The code request's reply is a String id. Each new reply starts the countdown again with
        // a fresh Timer.
        juHeId = (String) data;
        startTimer();
    }

    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        // A bind reply is a Login, which becomes the current user. Any other object means plain
        // registration succeeded and the user still has to log in.
        if (data instanceof Login) {
            ToastUtils.showMessage("绑定成功！");
            App.setUser((Login) data);
            finish();
        } else {
            ToastUtils.showMessage("注册成功，请登录！");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested. Cancelling it stops ticks from posting to a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
