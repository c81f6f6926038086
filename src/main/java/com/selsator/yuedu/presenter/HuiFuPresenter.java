/*
 * Fetches the author replies for one novel and passes the parsed HuiFu data to the view's refresh.
 * Every other outcome goes to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.HuiFu;
import com.google.gson.Gson;

import java.util.HashMap;

public class HuiFuPresenter extends BasePresenter<DoubleView>{

    /**
     * 获取作者回复
     */
    public void getHuiFu(String novel_id){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // The novel id is the only parameter sent.
        params.put("novel_id",novel_id);
        manager.startSocketThread("http://api.example/JK/user_zuozhehuifu.php",params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    HuiFu huiFu = gson.fromJson(result, HuiFu.class);
                    if(huiFu.getSuccess() == 1){
                        getMvpView().refresh(huiFu.getData());
                    }else{
                        // A non-1 success value is treated as having no data and is shown with a
                        // fixed message rather than the server's text.
                        getMvpView().showError("没有数据了");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A body Gson cannot parse into HuiFu is printed and replaced by a fixed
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
}
