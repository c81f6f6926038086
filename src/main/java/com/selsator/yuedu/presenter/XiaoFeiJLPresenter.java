/*
 * Fetches records for one user from a remote endpoint and passes them to the attached DoubleView:
 * getData posts user_id, and the callback parses the reply into a XiaoFeiJiLu bean.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.XiaoFeiJiLu;
import com.google.gson.Gson;

import java.util.HashMap;

public class XiaoFeiJLPresenter extends BasePresenter<DoubleView> {


    public void getData(String user_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", user_id);
        volleyManager.startSocketThread("http://api.novel.example/JK/xiaofei_select.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    XiaoFeiJiLu xiaoFeiJiLu = gson.fromJson(result, XiaoFeiJiLu.class);
                    // success == 1 sends the records to refresh; otherwise the reply's error
                    // field, not data, supplies the message, unlike the other presenters, which
                    // show data or a fixed text.
                    if (xiaoFeiJiLu.getSuccess() == 1) {
                        getMvpView().refresh(xiaoFeiJiLu.getData());
                    } else {
                        getMvpView().showError(xiaoFeiJiLu.getError());
                    }
                } catch (Exception e) {
                    // Parse failures are printed and replaced by a generic message, so a malformed
                    // reply never reaches refresh.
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
