/*
 * Fetches a user's stored books and removes single entries. Each request is built fresh and
 * answered through a VolleyManager callback into the DoubleView. getData parses a Store bean and
 * hands its data to refresh. cancelStore parses a CommonBean and, on success, hands back only the
 * list position it was given, leaving the server's data unused.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.CommonBean;
import com.selsator.yuedu.bean.Store;
import com.google.gson.Gson;

import java.util.HashMap;

public class BookListPresenter extends BasePresenter<DoubleView> {
    /*
    获取书籍信息
     */
    public void getData(String user_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/user_book.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Store store = gson.fromJson(result, Store.class);
                    //解析json
                    int success = store.getSuccess();
                    // A non-1 reply shows a fixed error text here, not the server's message.
                    if (success == 1) {
                        getMvpView().refresh(store.getData());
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

    /*
     * 取消收藏
     */
    public void cancelStore(String user_id, final String delete_novel_id, final int position) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // user_id and delete_novel_id go to a separate endpoint from getData. position is never
        // sent; it is only captured for the reply.
        map.put("delete_novel_id", delete_novel_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/user.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(result, CommonBean.class);
                    //解析json
                    int success = commonBean.getSuccess();
                    // Only 1 counts as success. The captured position is returned unchanged, so
                    // position 3 gives loadMore(3). Any other value shows the server's getData()
                    // text as an error.
                    if (success == 1) {
                        getMvpView().loadMore(position);
                    } else {
                        getMvpView().showError(commonBean.getData());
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
