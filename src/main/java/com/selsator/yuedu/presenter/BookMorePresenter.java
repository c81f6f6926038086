/*
 * Requests a filtered list of more books and passes it to a DoubleView, with the filter key chosen
 * at call time. Unlike the other presenters, it reads no success value and decides only on whether
 * the parsed data is null.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.BookMore;
import com.google.gson.Gson;

import java.util.HashMap;

public class BookMorePresenter extends BasePresenter<DoubleView> {
    public void getData(String param,String shuxing,String langID) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // param 是请求参数名，shuxing 是它的值
        map.put(param,shuxing);
        // This is put after the caller's pair, so if param is lang_id, langID replaces shuxing,
        // since the map keeps one value per key.
        map.put("lang_id",langID);

        volleyManager.startSocketThread("http://api.yuedu.example/JK/index_gengduo.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    BookMore bookMore = gson.fromJson(result, BookMore.class);
                    //解析json
                    if (bookMore.getData()!=null) {
                        getMvpView().refresh(bookMore.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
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
