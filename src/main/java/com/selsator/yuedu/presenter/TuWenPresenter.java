package com.selsator.yuedu.presenter;

import android.content.Context;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.listener.OnFileDownListener;
import com.selsator.yuedu.util.FileUtil;
import com.selsator.yuedu.util.Util;

import java.io.File;

public class TuWenPresenter extends BasePresenter<DoubleView> {


    /**
     * 下载书籍
     *
     * @param context
     * @param pdf
     * @param bookName
     */
    public void downBook(Context context, String pdf,String bookName) {
        File file = new File(FileUtil.getFilePath(context) + bookName);
        if (file.exists()) {
            getMvpView().refresh(file);
        } else {
            Util.downLoad(pdf, FileUtil.getFilePath(context), bookName, new OnFileDownListener() {

                @Override
                public void onSuccess(Object savePath) {
                    getMvpView().refresh(savePath);
                }

                @Override
                public void onFail(String msg) {
                    getMvpView().showError(msg);
                }
            });
        }
    }
}
