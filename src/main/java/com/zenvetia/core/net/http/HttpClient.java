/*
 * Hands out fresh request builders whose calls all run on one OkHttp client.
 */
package com.zenvetia.core.net.http;

import okhttp3.OkHttpClient;

/** Starts the app's requests; every request and Retrofit service shares one OkHttp client. */
public class HttpClient {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    /**
     * Returns the same builder as newRequest; the callback decides how the body is parsed.
     */
    public static RequestBuilder newJsonRequest() {
        return newRequest();
    }

    public static ListRequestBuilder newListRequest() {
        return new ListRequestBuilder();
    }
}
