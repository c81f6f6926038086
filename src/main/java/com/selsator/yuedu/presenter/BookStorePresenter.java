/*
 * Loads the home screen content for one language and gives it to a DoubleView through refresh,
 * sending request failures to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.ShouYe;
import com.google.gson.Gson;

import java.util.HashMap;

public class BookStorePresenter extends BasePresenter<DoubleView> {
    public void getData(String lang_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // lang_id is the only parameter sent with this request.
        map.put("lang_id", lang_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/index.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    ShouYe shouYe = gson.fromJson(result, ShouYe.class);
                    //解析json
                    getMvpView().refresh(shouYe.getData());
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
