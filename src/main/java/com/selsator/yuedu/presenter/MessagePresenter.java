/*
 * Fetches a user's message reminders and passes the parsed Message data to the view's refresh.
 * Non-1 results, onFails, onError and parse exceptions go to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Message;
import com.google.gson.Gson;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<DoubleView>{

    /**
     * 消息提醒
     */
    public void getData(String userID){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // The user id travels under the key xiaoxi_select to the same endpoint that
        // GouMaiZhangPresenter.getYueBi posts user_id to; only the key differs.
        params.put("xiaoxi_select", userID);
        manager.startSocketThread("http://api.example/JK/user.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Message message = gson.fromJson(result, Message.class);
                    if (message.getSuccess() == 1) {
                        getMvpView().refresh(message.getData());
                    }else{
                        // Any non-1 success value shows a fixed message.
                        getMvpView().showError("获得数据有误");
                    }
                }catch (Exception e){
                    // Exceptions are not printed; the view gets only the fixed message.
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
