/*
 * Lists the calls a presenter makes on its screen; each implementation decides how each call is
 * shown.
 */
package com.cuimarker.mylibrary.mvpview;

/**
 * What a presenter may ask of its screen: loading dialog, messages and toolbar. BaseActivity and
 * BaseFragment implement it.
 */
public interface MvpView {

    void showSuccess(Object msg);

    void showNetError();

    void showLoadingDialog(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * Ends loading and shows msg; msg may be null (then nothing is shown).
     */
    void showError(String msg);

    void showEmpty(String msg);

    /**
     * Two overloads: the title comes either as a string resource id or as plain text.
     */
    void setToolbar(int iconID, int titleID);

    void setToolbar(int iconID, String title);
}
