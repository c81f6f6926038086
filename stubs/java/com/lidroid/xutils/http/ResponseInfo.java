// Stand-in for xUtils' ResponseInfo, which no registry serves: the answer handed to
// RequestCallBack.onSuccess; uploadImg/UploadUtil reads its result (the body) and logs it.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseInfo{result=" + result + "}";
    }
}
