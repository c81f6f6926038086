/*
 * Declares the view and presenter contracts; a presenter is attached to a view of type T and later
 * detached.
 */
package com.selsator.yuedu.contract;

public interface BaseContract {

    //UI操作接口
    interface BaseView {
        void showError();
        void complete();
    }

    //业务操作接口
    interface BasePresenter<T> {
        void attachView(T view);
        void detachView();
    }

}
