/*
 * Maps errors and answers onto empty hooks, so subclasses override only the ones they need.
 */
package com.zenvetia.core.net.http.callback;

import org.json.JSONObject;

import okhttp3.Call;

/** A JsonCallback that also reports as onSuccess/onFailure: override either pair. */
public abstract class ResponseListener extends JsonCallback {
    /**
     * The exception is not passed on; onFailure gets only the id, which is always 0 from
     * RequestCall.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(id);
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(JSONObject json, int requestId) {
    }

    public void onFailure(int requestId) {
    }
}
