/*
 * A single helper that moves an RxJava Single's work onto the io scheduler and its callbacks onto
 * the Android main thread, so subscribers may touch views directly.
 */
package com.selsator.readbar.utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the Single on the io scheduler and delivers its result on the main thread.
     */
    public static <T> Single<T> toSimpleSingle(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
