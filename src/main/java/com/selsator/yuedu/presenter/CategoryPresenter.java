/*
 * Fetches the category list for a language and user, then passes it to a DoubleView. A Gson-parsed
 * Category goes to refresh when its success value is 1, and a fixed error text is shown otherwise.
 * Transport failures pass their own text to showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Category;
import com.google.gson.Gson;

import java.util.HashMap;

public class CategoryPresenter extends BasePresenter<DoubleView> {
    public void getData(String lan,String user_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // The lan argument is sent under the key lang_id, the same language key the other
        // presenters use.
        map.put("lang_id", lan);
        map.put("user_id", user_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/type_show.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Category category = gson.fromJson(result, Category.class);
                    //解析json
                    int success = category.getSuccess();
                    if (success == 1) {
                        getMvpView().refresh(category.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    // Malformed JSON and a null parse result both end here and show the generic
                    // exception text.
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
