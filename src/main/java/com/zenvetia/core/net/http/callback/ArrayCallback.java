/*
 * Parses the body as a JSON array; a body that isn't an array raises JSONException, which reaches
 * onError.
 */
package com.zenvetia.core.net.http.callback;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ArrayCallback extends Callback<JSONArray> {
    @Override
    public JSONArray parse(String body) throws JSONException {
        return new JSONArray(body);
    }
}
