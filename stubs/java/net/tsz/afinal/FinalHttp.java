// Stand-in for afinal's FinalHttp, which no registry serves: util/Util.java downloads chapters and files with
// download(url, [params,] target, callBack). Here a GET over HttpURLConnection on a worker thread writes to
// target + ".tmp", renamed to target only when complete (a partial file is deleted), and the callback runs on
// the main thread: onStart, onLoading(total, received), then onSuccess(target file) or onFailure.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Only download exists here; afinal's get, post and configuration calls are not offered by this
 * stub.
 */
public class FinalHttp {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(String url, String target, AjaxCallBack<File> callBack) {
        download(url, null, target, callBack);
    }

    /** params are sent as the query string of the GET. */
    public void download(String url, AjaxParams params, final String target, final AjaxCallBack<File> callBack) {
        final String fullUrl = params == null ? url : url + (url.contains("?") ? "&" : "?") + params;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                File tmp = new File(target + ".tmp");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        fail(callBack, new IOException("HTTP " + code), code, "HTTP " + code + " " + conn.getResponseMessage());
                        return;
                    }
                    long total = conn.getContentLength();
                    long received = 0;
                    long lastReport = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            received += n;
                            // Progress at most every 200 ms, so a big file does not flood the main thread.
                            if (SystemClock.uptimeMillis() - lastReport >= 200) {
                                lastReport = SystemClock.uptimeMillis();
                                loading(callBack, total, received);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(callBack, total, received);
                    if ((file.exists() && !file.delete()) || !tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp + " to " + file);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new File(target));
                        }
                    });
                } catch (IOException e) {
                    tmp.delete();
                    fail(callBack, e, 0, e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void loading(final AjaxCallBack<File> callBack, final long count, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, msg);
            }
        });
    }
}
