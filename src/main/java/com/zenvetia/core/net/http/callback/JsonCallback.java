/*
 * Parses the body as a JSON object; any other body raises JSONException, which is reported through
 * onError.
 */
package com.zenvetia.core.net.http.callback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends Callback<JSONObject> {
    @Override
    public JSONObject parse(String body) throws JSONException {
        return new JSONObject(body);
    }
}
