/*
 * Sends a user's edited profile fields (name, age, gender, city, email) to the server and reports
 * the outcome to a DoubleView. The Gson-parsed EditUser response decides between refresh on
 * success and showError otherwise. onFails, onError and parse exceptions also end in showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.EditUser;
import com.google.gson.Gson;

import java.util.HashMap;

public class EditUserPresenter extends BasePresenter<DoubleView>{

    /**
     * 修改用户信息
     * @param userID
     * @param name
     * @param age
     * @param gender
     * @param city
     * @param email
     */
    public void getData(String userID, String name, String age, String gender, String city, String email){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        // Every field is sent exactly as passed in, so the caller decides which values are
        // present.
        params.put("user_id", userID);
        params.put("name", name);
        params.put("age", age);
        params.put("gender", gender);
        params.put("city", city);
        params.put("email", email);
        manager.startSocketThread("http://api.example/JK/user_add.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    EditUser editUser = gson.fromJson(result, EditUser.class);
                    if (editUser.getSuccess() == 1) {
                        // On success the response's data field goes to refresh.
                        getMvpView().refresh(editUser.getData());
                    }else{
                        // On a non-1 success value the server's own data text is shown, unlike
                        // presenters that substitute a fixed message.
                        getMvpView().showError(editUser.getData());
                    }
                }catch (Exception e){
                    // Parse failures print their stack trace and then show a fixed message.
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
