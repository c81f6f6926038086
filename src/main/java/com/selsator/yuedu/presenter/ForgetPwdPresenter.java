/*
 * Runs a two-step password reset. getCode asks the server for a verification code by phone number
 * and hands back the returned Juhe_id. updatePwd then sends that id together with the new password
 * and the code the user entered. getCode reports through refresh and updatePwd through loadMore,
 * so one view can tell the two steps apart, and every failure goes to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.PhoneCode;
import com.selsator.yuedu.bean.Register;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgetPwdPresenter extends BasePresenter<DoubleView> {

    /**
     * 获取验证码
     *
     * @param phoneNumber
     */
    public void getCode(String phoneNumber) {
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // The code request posts only the phone number, to the registration endpoint, and the
        // response is parsed as PhoneCode.
        manager.startSocketThread("http://api.example/JK/register.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    PhoneCode phoneCode = gson.fromJson(result, PhoneCode.class);
                    if (phoneCode.getSuccess() == 1) {
                        // Only the Juhe_id inside the data reaches the view; it is the value
                        // updatePwd expects as its first argument.
                        getMvpView().refresh(phoneCode.getData().getJuhe_id());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    // Exceptions here, including a missing data object when getJuhe_id is called,
                    // are not printed and only produce the fixed message.
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param Juhe_id
     */
    public void updatePwd(String Juhe_id, String pwd, String yzm) {
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("Juhe_id", Juhe_id);
        // The new password travels under the key up_password and the entered code under yzm.
        params.put("up_password", pwd);
        params.put("yzm", yzm);
        manager.startSocketThread("http://api.example/JK/password_update.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Register register = gson.fromJson(result, Register.class);
                    if (register.getSuccess() == 1) {
                        // Success uses loadMore rather than refresh, so it is not confused with
                        // getCode's result; the server's data text is passed along.
                        getMvpView().loadMore(register.getData());
                    } else {
                        // On failure the same data field is shown, carrying the server's reason.
                        getMvpView().showError(register.getData());
                    }
                } catch (Exception e) {
                    // Parse exceptions become the fixed message without a stack trace.
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

}
