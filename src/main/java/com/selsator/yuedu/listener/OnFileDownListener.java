package com.selsator.yuedu.listener;

public interface OnFileDownListener {
    void onFail(String s);

    void onSuccess(Object obj);
}
