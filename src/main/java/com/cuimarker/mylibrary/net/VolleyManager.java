/*
 * Wraps a single Volley form POST. startSocketThread builds a StringRequest whose listeners
 * forward to this instance's CallBack, and adds it to one process-wide RequestQueue created lazily
 * from the application Context. A reply is decoded as UTF-8 before onSuccess. Errors are split by
 * whether the server sent any HTTP response: with a response they go to onFails with the status
 * code, and without one to onError with the error's message or class name. The listeners read the
 * callBack field only when the reply is delivered, so addCallBack must be called on the returned
 * instance before the reply arrives.
 */
package com.cuimarker.mylibrary.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selsator.yuedu.App;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the server: startSocketThread sends params as a form POST, and the reply's text
 * goes to the CallBack on the main thread. Use:
 * new VolleyManager().startSocketThread(url, params).addCallBack(callBack).
 */
public class VolleyManager {

    // Requests are not retried (purchases, comments, sign-ins must not go twice), so the one
    // try gets longer than Volley's default 2.5 s.
    private static final int TIMEOUT_MS = 10000;

    /**
     * Shared by every VolleyManager; getQueue creates it on first use and never replaces it.
     */
    private static RequestQueue queue;

    // Set by addCallBack right after startSocketThread; Volley delivers later, on the main thread.
    private CallBack callBack;

    public interface CallBack {

        /**
         * The reply's text.
         */
        void onSuccess(String result);

        /**
         * The server answered with an error status; result says which.
         */
        void onFails(String result);

        /**
         * No answer (no connection, timeout, unreadable reply); result says why.
         */
        void onError(String result);
    }

    /**
     * Sends params (none when null) to url as a form POST.
     */
    public VolleyManager startSocketThread(String url, final HashMap<String, String> params) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A non-null networkResponse means the server did reply, with a status Volley
                // treats as an error; for example, a 500 becomes onFails with "HTTP 500". A
                // timeout or a lost connection leaves it null.
                if (error.networkResponse != null) {
                    callBack.onFails("服务器错误：HTTP " + error.networkResponse.statusCode);
                } else {
                    // Falls back to the class name, such as TimeoutError, when Volley gives no
                    // message.
                    String why = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
                    callBack.onError("网络连接失败：" + why);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The server writes UTF-8; StringRequest would take ISO-8859-1 when no charset is named.
                // Nothing is cached (see below), so there is no cache entry.
                return Response.success(new String(response.data, Charset.forName("UTF-8")), null);
            }
        };
        // Zero retries, so the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A POST's reply depends on its params, which Volley's cache key leaves out.
        request.setShouldCache(false);
        getQueue().add(request);
        return this;
    }

    public void addCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(App.getContext());
        }
        return queue;
    }
}
