/*
 * Sends a search string to a remote endpoint and reports matches to the attached DoubleView:
 * getData posts content as the value parameter, and the callback parses the reply into a Search
 * bean.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Search;
import com.google.gson.Gson;

import java.util.HashMap;

public class SearchPresenter extends BasePresenter<DoubleView> {
    public void getData(String content) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // content is sent as given; no trimming or empty check happens here, so an empty query is
        // left to the server.
        stringHashMap.put("value", content);
        volleyManager.startSocketThread("http://api.novel.example/JK/index.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Search search = gson.fromJson(result, Search.class);
                    // success == 1 sends the result to refresh; otherwise a fixed message replaces
                    // the server's text.
                    if (search.getSuccess() == 1) {
                        getMvpView().refresh(search.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    // Parse errors are printed with a stack trace before the generic message is
                    // shown.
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
