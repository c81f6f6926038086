/*
 * Logs users in by phone number and password, and checks a WeChat openid against a caller-given
 * endpoint before user info is loaded. Both requests parse the response as Login: success value 1
 * sends the whole bean to refresh, and any other value shows the server's data text. getUserInfo
 * adds one more case, success value 2018, in which the view gets back the caller's own WeiXinBean
 * through loadMore instead of anything from the response.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Login;
import com.selsator.yuedu.bean.WeiXinBean;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 *
 * desc:登录
 */
public class LoginPresenter extends BasePresenter<DoubleView>{

    /**
     * 登录
     * @param username
     * @param password
     */
    public void login(String username,String password){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // The username is sent under the key phoneNumber, so the caller's value must be what the
        // server expects in that field.
        params.put("phoneNumber", username);
        params.put("password", password);
        manager.startSocketThread("http://api.example/JK/login.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Login login = gson.fromJson(result, Login.class);
                    if (login.getSuccess() == 1) {
                        // The whole Login bean goes to refresh, not only its data.
                        getMvpView().refresh(login);
                    }else{
                        // The server's data text is shown as the failure reason.
                        getMvpView().showError(login.getData());
                    }
                }catch (Exception e){
                    // Exceptions here are not printed; only the fixed message reaches the view.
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
     * 获取用户信息前的判断
     * @param url 请求地址
     * @param weiXinBean
     */
    public void getUserInfo(final String url, final WeiXinBean weiXinBean){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // weiXinBean must be non-null because getOpenid is called before the request is sent. Only
        // the openid goes to the server; the rest of the bean stays local until the 2018 case
        // passes it on.
        params.put("openid", weiXinBean.getOpenid());
        // url and weiXinBean are final because the callback reads them. url comes from the caller,
        // so this method posts to whichever endpoint is passed in.
        manager.startSocketThread(url, params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Login login = gson.fromJson(result, Login.class);
                    if (login.getSuccess() == 1) {
                        getMvpView().refresh(login);
                    }else if (login.getSuccess() == 2018){//状态码2018：把微信信息交给视图处理
                        // The object passed is the caller's WeiXinBean, not parsed response data,
                        // so the view receives the same instance it supplied.
                        getMvpView().loadMore(weiXinBean);
                    }else{
                        // Any success value other than 1 or 2018 ends here.
                        getMvpView().showError(login.getData());
                    }
                }catch (Exception e){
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
