/*
 * Collects a url, form fields and an optional tag, then build() turns them into a RequestCall that
 * always POSTs the fields as a form body, which is empty if none were added. The many add, put and
 * set methods all lead into url, param and attachContext.
 */
package com.zenvetia.core.net.http;

import android.content.Context;

import com.zenvetia.core.net.ApiUrls;

import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A POST of form fields. A relative url is resolved against {@link ApiUrls#getBaseUrl()}; the context only tags the
 * request.
 */
public class RequestBuilder {
    private final FormBody.Builder form = new FormBody.Builder();
    private String url;
    private Context context;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    public RequestBuilder param(String key, Object value) {
        // A null value is sent as an empty field, and a repeated key adds a second field rather
        // than replacing the first.
        form.add(key, Objects.toString(value, ""));
        return this;
    }

    public RequestBuilder addParam(String key, String value) {
        return param(key, value);
    }

    public RequestBuilder putParam(String key, String value) {
        return param(key, value);
    }

    public RequestBuilder addStringParam(String key, String value) {
        return param(key, value);
    }

    public RequestBuilder addLongParam(String key, long value) {
        return param(key, value);
    }

    public RequestBuilder addIntParam(String key, int value) {
        return param(key, value);
    }

    public RequestBuilder attachContext(Context context) {
        this.context = context;
        return this;
    }

    public RequestBuilder setContext(Context context) {
        return attachContext(context);
    }

    public RequestCall build() {
        HttpUrl target = HttpUrl.get(ApiUrls.getBaseUrl()).resolve(url);
        if (target == null) {
            throw new IllegalArgumentException("Not a url: " + url);
        }
        // A null context leaves the request without a tag.
        return new RequestCall(new Request.Builder().url(target).tag(context).post(form.build()).build());
    }
}
