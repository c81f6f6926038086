/*
 * Loads and updates a user's account state on a remote service and reports each outcome to the
 * attached DoubleView. getData, sign and getJiFen each send only user_id to their own endpoint,
 * parse the reply with Gson and route it by the success field. Profile data goes to refresh, a
 * sign result to loadMore or showEmpty, and a share result to refresh as a ready-made message. The
 * class keeps no fields of its own, so the three methods can be called in any order.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Share;
import com.selsator.yuedu.bean.Sign;
import com.selsator.yuedu.bean.UserCenter;
import com.google.gson.Gson;

import java.util.HashMap;

public class UserCenterPresenter extends BasePresenter<DoubleView> {


    public UserCenterPresenter() {
    }

    public void getData(String userID) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", userID);
        volleyManager.startSocketThread("http://api.novel.example/JK/user.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    UserCenter userCenter = gson.fromJson(result, UserCenter.class);
                    // Only success == 1 delivers the user data; any other value shows a fixed
                    // message.
                    if (userCenter.getSuccess() == 1) {
                        getMvpView().refresh(userCenter.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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


    public void sign(String userID) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", userID);
        volleyManager.startSocketThread("http://api.novel.example/JK/user_qiandao.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Sign sign = gson.fromJson(result, Sign.class);
                    // A successful sign passes only the jifen value to loadMore, keeping it apart
                    // from the profile data that getData sends to refresh.
                    if (sign.getSuccess() == 1) {
                        getMvpView().loadMore(sign.getJifen());
                    } else {
                        // An unsuccessful sign is not treated as an error: the server's data text
                        // goes to showEmpty, so the view handles it differently from a network
                        // failure.
                        getMvpView().showEmpty(sign.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                // In every request, transport failures and errors forward their text unchanged to
                // showError.
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }


    public void getJiFen(String userID) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", userID);
        volleyManager.startSocketThread("http://api.novel.example/JK/user_fenxiang.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Share share = gson.fromJson(result, Share.class);
                    if (share.getSuccess() == 1) {
                        // The message is built here, so the view gets finished text: if jifen were
                        // 5, it would receive the fixed prefix followed by 5.
                        getMvpView().refresh("分享成功，获得积分：" + share.getJifen());
                    } else {
                        // A failed share reply shows a fixed message rather than the server's
                        // text.
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
