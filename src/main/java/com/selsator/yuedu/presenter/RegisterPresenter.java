/*
 * Registers an account against a remote service in two steps and reports each outcome to the
 * attached DoubleView. getCode sends a phone number and passes the returned juhe id to refresh.
 * That id, with a password and yzm, is then passed to register, or to registerAndLogin along with
 * the WeiXinBean profile fields. register hands the bean's data to loadMore, while
 * registerAndLogin hands the whole parsed Login, so loadMore receives a different value from each.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Login;
import com.selsator.yuedu.bean.PhoneCode;
import com.selsator.yuedu.bean.Register;
import com.selsator.yuedu.bean.WeiXinBean;
import com.google.gson.Gson;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<DoubleView> {

    /**
     * 获取验证码
     *
     * @param phoneNumber
     */
    public void getCode(String phoneNumber) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // phoneNumber is sent unchecked, so an empty or malformed number is left for the server to
        // reject.
        stringHashMap.put("phoneNumber", phoneNumber);

        volleyManager.startSocketThread("http://api.novel.example/JK/register.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    PhoneCode phoneCode = gson.fromJson(result, PhoneCode.class);
                    if (phoneCode.getSuccess() == 1) {
                        // Only the juhe id from the reply reaches the view; a caller needs it for
                        // the later register or registerAndLogin request.
                        getMvpView().refresh(phoneCode.getData().getJuhe_id());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    // The exception is dropped without logging, so only the generic message shows
                    // that something went wrong.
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
     * 注册
     *
     * @param juHeId
     * @param userPwd
     * @param yzm
     */
    public void register(String juHeId, String userPwd, String yzm) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("Juhe_id", juHeId);
        stringHashMap.put("password", userPwd);
        stringHashMap.put("yzm", yzm);
        volleyManager.startSocketThread("http://api.novel.example/JK/register_success.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Register register = gson.fromJson(result, Register.class);
                    // On success the server's data goes to loadMore rather than refresh, which
                    // keeps it apart from the code reply delivered through refresh.
                    if (register.getSuccess() == 1) {
                        getMvpView().loadMore(register.getData());
                    } else {
                        // On failure the server's own data text is shown, unlike getCode, which
                        // shows a fixed message.
                        getMvpView().showError(register.getData());
                    }
                } catch (Exception e) {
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
     * 注册+微信
     *
     * @param juHeId
     * @param weiXinBean
     * @param userPwd
     * @param yzm
     */
    public void registerAndLogin(String juHeId, WeiXinBean weiXinBean, String userPwd, String yzm) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // Every profile field is read from weiXinBean before the request starts, so a null
        // weiXinBean throws from this method instead of reaching the callback.
        stringHashMap.put("openid", weiXinBean.getOpenid());
        stringHashMap.put("name", weiXinBean.getName());
        stringHashMap.put("img", weiXinBean.getImg());
        stringHashMap.put("age", weiXinBean.getAge());
        stringHashMap.put("gender", weiXinBean.getGender());
        stringHashMap.put("city", weiXinBean.getCity());
        // The same three fields as register follow, so the server receives everything register
        // sends plus the profile fields.
        stringHashMap.put("Juhe_id", juHeId);
        stringHashMap.put("password", userPwd);
        stringHashMap.put("yzm", yzm);
        volleyManager.startSocketThread("http://api.novel.example/JK/weixin_log.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Login login = gson.fromJson(result, Login.class);
                    if (login.getSuccess() == 1) {
                        // The whole Login bean, not just its data, goes to loadMore.
                        getMvpView().loadMore(login);
                    } else {
                        // A failed reply shows the server's data text, as register does.
                        getMvpView().showError(login.getData());
                    }
                } catch (Exception e) {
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
