/*
 * Turns the body into a JSONObject and passes it to onSuccess, which does nothing unless
 * overridden. A body that is not a JSON object goes to onFailure, with the body in the message.
 */
package com.fenrifen.yongan.travels.util.okhttp.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把返回的 json 解析为 JSONObject
 */
public abstract class JsonResponseHandler implements IResponseHandler {

    public void onSuccess(int statusCode, JSONObject response) {
    }

    @Override
    public final void onResponse(int statusCode, String body) {
        try {
            onSuccess(statusCode, new JSONObject(body));
        } catch (JSONException e) {
            onFailure(statusCode, "fail parse jsonobject, body=" + body);
        }
    }
}
