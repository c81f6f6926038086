package com.selsator.yuedu.uploadImg;

import android.util.Log;

import com.selsator.yuedu.bean.CommonBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class UploadUtil {

    /**
     * Posts the image as the multipart field "uploads" with user_id beside it; the listener
     * reports the outcome.
     */
    public static void uploadFile(String user_id, File file,
                                  final UploadListener uploadListener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uploads", file, "image/jpg");
        params.addBodyParameter("user_id", user_id);

        // 60000 is the timeout in milliseconds passed to HttpUtils.
        HttpUtils http = new HttpUtils(60000);
        http.send(HttpRequest.HttpMethod.POST,
                "http://api.example/JK/user_img.php",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        uploadListener.upLoadFail(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("", ">>>:::result:" + responseInfo);
                        String result = responseInfo.result;
                        // Only a success flag of exactly 1 counts as uploaded. Any other value
                        // sends the server's data text to upLoadFail, so a reply that arrives over
                        // HTTP can still be reported as a failure. A reply that is no JSON (an
                        // error page, say) fails the same way.
                        try {
                            CommonBean commonBean = new Gson().fromJson(result, CommonBean.class);
                            if (commonBean.getSuccess() == 1) {
                                uploadListener.upLoadSuccess();
                            } else {
                                uploadListener.upLoadFail(commonBean.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadListener.upLoadFail("发生了异常");
                        }
                    }
                });
    }

}
