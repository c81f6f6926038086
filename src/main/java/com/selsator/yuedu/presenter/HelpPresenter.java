/*
 * Fetches usage instructions and adds a novel to a user's collection. Each request is parsed with
 * Gson and reported to a DoubleView. Both success paths call refresh, with Help data from getData
 * and CommonBean data from store. A view using both must tell the results apart by their type or
 * by which call it made. onFails, onError and parse exceptions all become showError calls.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.CommonBean;
import com.selsator.yuedu.bean.Help;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 *
 * desc:收藏、用法说明
 */
public class HelpPresenter extends BasePresenter<DoubleView>{


    /**
     * 获取用法说明
     */
    public void getData(){
        VolleyManager manager = new VolleyManager();
        // The instructions request takes no parameters, so null is passed where the other calls
        // pass a map.
        manager.startSocketThread("http://api.example/JK/user_shiyong.php", null).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Help help = gson.fromJson(result, Help.class);
                    if (help.getSuccess() == 1) {
                        getMvpView().refresh(help.getData());
                    }else{
                        // Any success value other than 1 shows a fixed message.
                        getMvpView().showError("获得数据有误");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that cannot be parsed into Help is printed and replaced by a fixed
                    // message.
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
     * 收藏
     * 小说的id
     * 用户的id
     */
    public void store(String novel_id, String userID){
        // Both ids are logged before the request is built.
        Log.e("", ">>>userID:" + userID + ";novel_id:" + novel_id);
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // The novel id travels under the key shoucang rather than novel_id.
        params.put("shoucang", novel_id);
        params.put("user_id", userID);
        manager.startSocketThread("http://api.example/JK/hsd.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(result, CommonBean.class);
                    if (commonBean.getSuccess() == 1) {
                        getMvpView().refresh(commonBean.getData());
                    }else{
                        // Success and failure both read commonBean.getData(); on failure it
                        // carries the server's message.
                        getMvpView().showError(commonBean.getData());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures are printed and replaced by a fixed message.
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
