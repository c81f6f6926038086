/*
 * Submits a user's text to a remote endpoint and reports the server's reply to the attached
 * DoubleView: getData posts user_id and content, parses the response into a WriterApply bean, and
 * routes its data field by the success flag.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.WriterApply;
import com.google.gson.Gson;

import java.util.HashMap;

public class WriterApplyPresenter extends BasePresenter<DoubleView> {

    public WriterApplyPresenter() {

    }

    public void getData(String userID, String content) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", userID);
        // content is sent unchanged, so its length and emptiness are left for the server to judge.
        stringHashMap.put("content", content);
        volleyManager.startSocketThread("http://api.novel.example/JK/user_liuyan.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    WriterApply writerApply = gson.fromJson(result, WriterApply.class);
                    if (writerApply.getSuccess() == 1) {
                        // Both branches show the server's data field, so the reply text itself
                        // tells the user what happened; only the view method differs, refresh on
                        // success and showError otherwise.
                        getMvpView().refresh(writerApply.getData());
                    } else {
                        getMvpView().showError(writerApply.getData());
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
