/*
 * Sends a payment order to the server and passes the reply to a DoubleView. getData puts the
 * caller's price and user_id into a new map along with two fixed fields. The VolleyManager
 * callback then parses the reply with Gson into a CommonBean and calls either refresh or
 * showError, depending on its success value.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.CommonBean;
import com.google.gson.Gson;

import java.util.HashMap;

public class AccountPresenter extends BasePresenter<DoubleView> {
    public void getData(String user_id, String price) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("user_id", user_id);
        // name and order_type are the same on every request; only price and user_id change with
        // the caller.
        map.put("name", "充值");
        map.put("order_type", "安卓支付宝支付");

        volleyManager.startSocketThread("http://api.yuedu.example/JK/zhifu.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(result, CommonBean.class);
                    //解析json
                    int success = commonBean.getSuccess();
                    // Only 1 counts as success; any other value, such as 0, sends the server's own
                    // getData() text to showError instead of a fixed message.
                    if (success == 1) {
                        getMvpView().refresh(commonBean.getData());
                    } else {
                        getMvpView().showError(commonBean.getData());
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
