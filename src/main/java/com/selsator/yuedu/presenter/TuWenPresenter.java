/*
 * Gives the attached DoubleView a local book file, downloading it through Util.downLoad only when
 * no file of that name exists yet.
 */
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
     * @param url
     * @param fileName
     */
    public void downBook(Context context, String url,String fileName) {
        // No separator is inserted between the directory and fileName, so the path from
        // FileUtil.getFilePath must already end with one.
        File file = new File(FileUtil.getFilePath(context) + fileName);
        // An existing file goes straight to refresh with no network request, so both branches
        // deliver a file through refresh.
        if (file.exists()) {
            getMvpView().refresh(file);
        } else {
            Util.downLoad(url, FileUtil.getFilePath(context), fileName, new OnFileDownListener() {

                @Override
                public void onSuccess(Object savedFile) {
                    getMvpView().refresh(savedFile);
                }

                @Override
                public void onFail(String msg) {
                    getMvpView().showError(msg);
                }
            });
        }
    }
}
