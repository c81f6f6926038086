/*
 * Buys novel content for a user and reads the user's balance, posting form parameters through
 * VolleyManager and reporting to a DoubleView. Both purchase overloads hit the same purchase
 * endpoint: the three-argument one names a chapter, and the two-argument one leaves chapter_id
 * out. Both send the whole parsed GouMai bean to refresh on success. getYueBi fetches the user
 * record and sends its data to loadMore, so a view that buys and then reloads the balance receives
 * the two results on different callbacks.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.GouMai;
import com.selsator.yuedu.bean.UserCenter;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 *
 * desc:购买章节
 */
public class GouMaiZhangPresenter extends BasePresenter<DoubleView>{

    /**
     *购买章节
     * @param user_id
     * @param novel_id
     * @param chapter_id
     */
    public void getData(String user_id,String novel_id, String chapter_id){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("novel_id", novel_id);
        params.put("user_id", user_id);
        // chapter_id is the only parameter that sets this request apart from the two-argument
        // overload.
        params.put("chapter_id", chapter_id);
        manager.startSocketThread("http://api.example/JK/novel_goumai.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    GouMai gouMai = gson.fromJson(result, GouMai.class);
                    if (gouMai.getSuccess() == 1) {
                        // The whole GouMai bean, not just its data, goes to refresh, so the view
                        // can read every field of the purchase response.
                        getMvpView().refresh(gouMai);
                    }else{
                        // A failed purchase shows the server's data text, which carries its
                        // reason.
                        getMvpView().showError(gouMai.getData());
                    }
                }catch (Exception e){
                    // Exceptions, such as a body that is not valid GouMai JSON, are printed and
                    // replaced by a fixed message.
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


    /**
     * 购买（不指定章节）
     * @param user_id
     * @param novel_id
     */
    public void getData(String user_id,String novel_id){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("novel_id", novel_id);
        // No chapter_id key is put in the map, so the server receives only the novel and user ids.
        params.put("user_id", user_id);
        manager.startSocketThread("http://api.example/JK/novel_goumai.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    GouMai gouMai = gson.fromJson(result, GouMai.class);
                    if (gouMai.getSuccess() == 1) {
                        // The handling matches the chapter overload: the full bean goes to refresh
                        // on success and the data text goes to showError otherwise.
                        getMvpView().refresh(gouMai);
                    }else{
                        getMvpView().showError(gouMai.getData());
                    }
                }catch (Exception e){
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

    /**
     * 获得余额
     */
    public void getYueBi(String userID){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // The balance comes from the general user endpoint keyed by user_id; MessagePresenter
        // posts to the same endpoint under a different key.
        params.put("user_id", userID);
        manager.startSocketThread("http://api.example/JK/user.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    UserCenter userCenter = gson.fromJson(result, UserCenter.class);
                    if (userCenter.getSuccess() == 1) {
                        // Balance data goes to loadMore, which keeps refresh for purchase results.
                        getMvpView().loadMore(userCenter.getData());
                    }else{
                        // A non-1 success value is reported with a fixed message, not the server's
                        // text.
                        getMvpView().showError("获得数据有误");
                    }
                }catch (Exception e){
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
