/*
 * Fetches one user's records from the server and parses them into a ChongZhiJL bean. Its data goes
 * to a DoubleView through refresh when success is 1; otherwise the view gets a fixed error text.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.ChongZhiJL;
import com.google.gson.Gson;

import java.util.HashMap;

public class ChongZhiJLPresenter extends BasePresenter<DoubleView> {
    public void getData(String user_id){
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // user_id is the only parameter, and it is sent exactly as the caller passes it.
        map.put("user_id", user_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/user_hyb_jilu.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson=new Gson();
                    ChongZhiJL chongZhiJL= gson.fromJson(result,ChongZhiJL.class);
                    //解析json
                    int success = chongZhiJL.getSuccess();

                    if (success==1){
                        getMvpView().refresh(chongZhiJL.getData());
                    }else{
                        getMvpView().showError("获得数据有误");
                    }
                }catch (Exception e){
                    // Parse errors and a null bean both end here and reach the view only as the
                    // generic exception text.
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                // Transport failures forward the library's own text to the view unchanged.
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }
}
