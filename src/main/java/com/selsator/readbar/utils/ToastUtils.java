/*
 * Forwards a message unchanged to the library's ToastUtils.showMessage, so readbar code calls only
 * this class.
 */
package com.selsator.readbar.utils;

/**
 * readbar's toast, shown through the app's one toast implementation.
 */
public class ToastUtils {

    public static void show(String msg) {
        com.cuimarker.mylibrary.util.ToastUtils.showMessage(msg);
    }
}
