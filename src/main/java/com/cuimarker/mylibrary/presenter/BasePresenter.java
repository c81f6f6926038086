/*
 * Keeps the screen between attachView and detachView; after detachView, getMvpView returns null to
 * any presenter code that still runs.
 */
package com.cuimarker.mylibrary.presenter;

import com.cuimarker.mylibrary.mvpview.MvpView;
import com.selsator.yuedu.contract.BaseContract;

/**
 * Base for presenters: holds the screen given to attachView. The reference is strong, as
 * presenters use getMvpView() without a null check.
 */
public class BasePresenter<V extends MvpView> implements BaseContract.BasePresenter<V> {

    private V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
