/*
 * Callback pair for a file download: a failure message or an untyped result object.
 */
package com.selsator.yuedu.listener;

public interface OnFileDownListener {
    void onFail(String msg);

    void onSuccess(Object file);
}
