/*
 * The two callbacks MyOkHttp uses: onResponse gets a 2xx status and body, onFailure gets a status
 * and a message.
 */
package com.fenrifen.yongan.travels.util.okhttp.response;

/**
 * MyOkHttp 的回调，均在主线程调用
 */
public interface IResponseHandler {

    void onResponse(int statusCode, String body);

    void onFailure(int statusCode, String error_msg);
}
