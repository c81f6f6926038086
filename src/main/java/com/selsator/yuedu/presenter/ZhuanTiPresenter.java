/*
 * Fetches the novels for one z_id from a remote endpoint for the attached DoubleView: getData
 * posts z_id, parses the reply into a ZhuanTi bean, and then searches its data list for the entry
 * with the same z_id.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.ZhuanTi;
import com.google.gson.Gson;

import java.util.HashMap;

public class ZhuanTiPresenter extends BasePresenter<DoubleView> {

    public void getData(String z_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("z_id", z_id);
        volleyManager.startSocketThread("http://api.novel.example/JK/project.php", stringHashMap).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    ZhuanTi zhuanTi = gson.fromJson(result, ZhuanTi.class);
                    if (zhuanTi.getSuccess() == 1) {
                        // The list is scanned in order and the first entry whose z_id equals the
                        // requested one wins; for z_id "3" and entries "1", "3", the second
                        // entry's novel list goes to refresh.
                        int size = zhuanTi.getData().size();
                        for (int i = 0; i < size; i++) {
                            // equals is called on the argument, so a null z_id throws inside the
                            // callback and ends in the generic exception message.
                            if (z_id.equals(zhuanTi.getData().get(i).getZ_id())) {
                                getMvpView().refresh(zhuanTi.getData().get(i).getNovel());
                                return;
                            }
                        }
                        // No match, including an empty list, ends in the same fixed message as an
                        // unsuccessful reply.
                        getMvpView().showError("获得数据有误");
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
