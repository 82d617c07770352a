/*
 * Base of all request callbacks: RequestCall calls parse off the main thread, and then exactly one
 * of the other two methods.
 */
package com.zenvetia.core.net.http.callback;

import org.json.JSONException;

import okhttp3.Call;

/** What a request reports back, on the main thread: its answer parsed as T, or its failure. */
public abstract class Callback<T> {
    public abstract T parse(String body) throws JSONException;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
