/*
 * Shows toasts on the main thread whatever thread calls, using the application Context so that no
 * Activity is held.
 */
package com.cuimarker.mylibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selsator.yuedu.App;

/**
 * Short toasts from anywhere, on the application Context.
 */
public class ToastUtils {

    /**
     * Shows msg; a null msg shows nothing. Off the main thread the toast is posted to it.
     */
    public static void showMessage(final String msg) {
        if (msg == null) {
            return;
        }
        // A Toast needs a Looper thread; comparing with the main Looper decides between showing
        // directly and posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Posted to the main Looper, so the toast appears after the calling thread has moved
            // on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
