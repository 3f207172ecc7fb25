/*
 * Parses a 2xx body with Gson into the type the concrete subclass gives for T and passes it to
 * onSuccess. A parse error goes to onFailure instead.
 */
package com.fenrifen.yongan.travels.util.okhttp.response;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用 Gson 把返回的 json 解析为泛型 T 的对象
 */
public abstract class GsonResponseHandler<T> implements IResponseHandler {

    public abstract void onSuccess(int statusCode, T response);

    @Override
    public final void onResponse(int statusCode, String body) {
        T response;
        try {
            // T is read from this class's direct generic superclass, so a subclass such as new
            // GsonResponseHandler<User>(){} works. Without that, the cast throws and the catch
            // reports a failure.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            response = new Gson().fromJson(body, type);
        } catch (Exception e) {
            onFailure(statusCode, "fail parse gson, body=" + body);
            return;
        }
        onSuccess(statusCode, response);
    }
}
