/*
 * Fetches the book list from a remote endpoint and reports it to the attached DoubleView: getData
 * sends the request through VolleyManager, and the callback parses the reply with Gson into a
 * Book.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Book;
import com.google.gson.Gson;

import java.util.HashMap;

public class ReadPresenter extends BasePresenter<DoubleView> {

    public void getData() {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        // lang_id is always "all", so callers cannot narrow the list.
        stringHashMap.put("lang_id", "all");
        volleyManager.startSocketThread("http://api.novel.example/JK/novel_show.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Book book = gson.fromJson(result, Book.class);
                    // Only success == 1 sends the data to refresh; any other value shows a fixed
                    // message, not the server's text.
                    if (book.getSuccess() == 1) {
                        getMvpView().refresh(book.getData());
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
                // Both failure callbacks forward their text unchanged, so the view cannot tell
                // them apart.
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }
}
