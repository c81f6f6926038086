// Stand-in for afinal's AjaxCallBack, which no registry serves: the download callbacks util/Util.java
// overrides (each calling super), all run on the main thread by FinalHttp. They do nothing here.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    public void onStart() {
    }

    /** count: total bytes (-1 when the server does not say), current: bytes received so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status, or 0 for an I/O error. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
