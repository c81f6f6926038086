/*
 * Fetches a user's points history and hands the whole parsed JiFen bean to the view's refresh.
 * Non-1 results, onFails, onError and parse exceptions go to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.JiFen;
import com.google.gson.Gson;

import java.util.HashMap;

public class JiFenPresenter extends BasePresenter<DoubleView>{


    /**
     * 积分记录
     * @param user_id 用户id
     */
    public void getData(String user_id){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        manager.startSocketThread("http://api.example/JK/jifen_jilu.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    JiFen jiFen = gson.fromJson(result, JiFen.class);
                    if (jiFen.getSuccess() == 1) {
                        // The full bean is passed, not just getData(), so the view sees every
                        // field of the response.
                        getMvpView().refresh(jiFen);
                    }else{
                        // Any non-1 success value is shown with a fixed message, whatever the
                        // server returned.
                        getMvpView().showError("无积分");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures print their stack trace before the fixed error message is
                    // shown.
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
