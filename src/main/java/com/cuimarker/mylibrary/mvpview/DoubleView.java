/*
 * Adds refresh and loadMore result callbacks to the MvpView calls a presenter makes on its screen.
 */
package com.cuimarker.mylibrary.mvpview;

/**
 * A screen that takes two kinds of result from its presenter; what each one carries (a list, a
 * bean, a message ...) is agreed between the presenter and the screen.
 */
public interface DoubleView extends MvpView {

    void refresh(Object data);

    void loadMore(Object data);
}
