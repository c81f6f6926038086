/*
 * A singleton over one OkHttpClient that turns a chapter link into a cold Single. Each
 * subscription makes a blocking call on whatever scheduler the subscriber chooses, buffers the
 * body and closes the response.
 */
package com.selsator.readbar.model.remote;

import com.selsator.yuedu.api.Url;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads chapter texts over HTTP.
 */
public class RemoteRepository {
    private static RemoteRepository sInstance;
    private final OkHttpClient client = new OkHttpClient();

    private RemoteRepository() {
    }

    public static synchronized RemoteRepository getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteRepository();
        }
        return sInstance;
    }

    /**
     * A GET of the chapter text, sent on subscribe. The link is resolved against Url.IP2 unless it is
     * absolute. The body is read in full before it is emitted, so string() does no network work.
     */
    public Single<ResponseBody> getChapterInfo(final String link) {
        return Single.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                // resolve follows URL rules: a relative link such as chapter/5 is placed under
                // Url.IP2's directory, and a full http link replaces Url.IP2 entirely. A result of
                // null means the link cannot be resolved.
                HttpUrl url = HttpUrl.get(Url.IP2).resolve(link);
                if (url == null) {
                    throw new IOException("bad chapter link: " + link);
                }
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    ResponseBody body = response.body();
                    // Copying the bytes into a new body lets the response close in finally without
                    // losing the content.
                    return ResponseBody.create(body.contentType(), body.bytes());
                } finally {
                    response.close();
                }
            }
        });
    }
}
