/*
 * Handles sign-in by phone and password, plus a WeChat authorization path through UMShareAPI.
 * Input is checked locally, in a fixed order, before the presenter is called. The presenter
 * answers through refresh for a completed login and through loadMore when a WeChat user still has
 * to bind a phone number. refresh stores the user, sets result code 112 and closes the screen;
 * loadMore passes the WeChat data on to RegisterActivity.
 */
package com.selsator.yuedu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.selsator.yuedu.presenter.LoginPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/***
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements DoubleView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_ver_code)
    TextView tvVerCode;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private LoginPresenter presenter;
    private WeiXinBean weiXinBean;

    @Override
    protected void init() {
        toolbarTitle.setText(R.string.btn_login_txt);

        // RegisterActivity uses the same layout; login needs no verification code, so the code
        // field and its button are hidden.
        etCode.setVisibility(View.GONE);
        tvVerCode.setVisibility(View.GONE);

        presenter = new LoginPresenter();
        presenter.attachView(this);
    }


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget, R.id.back, R.id.weixin_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //注册
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            //忘记密码
            case R.id.tv_forget:
                startActivity(ForgetPwdActivity.class);
                break;
            //登录
            case R.id.btn_login:
                // The checks stop at the first failure and show one message each, in this order:
                // empty phone, phone rejected by SafeUtil.isMobileNO, empty password, password
                // rejected by SafeUtil.isPassCode. Only when all of them pass is the dialog shown
                // and login requested.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showMessage("手机号不能为空");
                } else if (!SafeUtil.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.showMessage("您输入的不是手机号");
                } else if (TextUtils.isEmpty(etPwd.getText())) {
                    ToastUtils.showMessage("密码不能为空");
                } else if (!SafeUtil.isPassCode(etPwd.getText().toString())) {
                    ToastUtils.showMessage("密码应为6到20位的数字、字母或特殊字符");
                } else {
                    showLoadingDialog();
                    presenter.login(etPhone.getText().toString(), etPwd.getText().toString());
                }


                break;
            case R.id.weixin_login:
                // The authorization result arrives later, through authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ToastUtils.showMessage("授权成功");
            // Builds the WeChat user from keys of the returned map, with the fixed "1" as the
            // third argument. A key missing from the map gives a null field.
            weiXinBean = new WeiXinBean(
                    map.get("screen_name"),
                    map.get("iconurl"),
                    "1",
                    map.get("gender"),
                    map.get("province"),
                    map.get("openid")
            );
            // This dialog is hidden again in refresh or loadMore, whichever the presenter calls.
            showLoadingDialog();
            presenter.getUserInfo("http://api.example/JK/weixin_log.php", weiXinBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showMessage("授权失败");
            Log.e("", ">>>>>throwable:" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showMessage("取消授权");
        }
    };

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        //登录成功
        App.setUser((Login) data);
        // Code 112 lets the launching screen tell a successful login from a back press, which
        // leaves the default canceled result.
        setResult(112);
        finish();
    }

    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        Intent i = new Intent(this, RegisterActivity.class);
        // The bean goes in as a Serializable extra under "data". RegisterActivity reads that extra
        // to switch into phone-binding mode.
        i.putExtra("data", (WeiXinBean) data);
        startActivity(i);
        finish();
    }
}
