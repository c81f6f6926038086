// Stand-in for xUtils' RequestCallBack, which no registry serves: the outcome of HttpUtils.send, called on
// the main thread (uploadImg/UploadUtil overrides both methods).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /** A 2xx answer; responseInfo.result is the body. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** Any other status, or an I/O error; msg says which. */
    public abstract void onFailure(HttpException error, String msg);
}
