/*
 * Runs one OkHttp request asynchronously and reports to a Callback exactly once, posted to the
 * main thread. Parsing happens on OkHttp's background thread, and only the parsed result or the
 * exception crosses over to the main thread.
 */
package com.zenvetia.core.net.http;

import android.os.Handler;
import android.os.Looper;

import com.zenvetia.core.net.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A built request. It runs in the background; its parsed answer or its failure reaches the callback on the main thread. */
public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Does not block; it only enqueues.
     */
    public void execute(Callback<?> callback) {
        enqueue(callback);
    }

    public <T> void enqueue(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpClient.CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Closing the response here frees the connection whether parsing succeeds or
                // throws.
                try (Response answer = response) {
                    // A non-2xx status such as 404 becomes an IOException and so reaches onError,
                    // the same way as a network failure or a parse error.
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " from " + request.url());
                    }
                    final T result = callback.parse(answer.body().string());
                    main.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
