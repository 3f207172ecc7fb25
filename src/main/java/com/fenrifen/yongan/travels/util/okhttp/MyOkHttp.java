/*
 * Sends form-encoded POST requests through the application's shared OkHttpClient and hands each
 * result to an IResponseHandler on the main thread. getInstance lazily creates one shared
 * MyOkHttp. post() returns a fresh PostBuilder; url, params and tag are set on it by chaining,
 * then enqueue is called. enqueue turns the params into a form body and runs the call
 * asynchronously. OkHttp's callback runs on a worker thread: it reads the status and body there,
 * then posts the handler call through mHandler.
 */
package com.fenrifen.yongan.travels.util.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.util.okhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基于应用的 OkHttpClient 的表单 post 封装，回调在主线程
 */
public class MyOkHttp {
    private static MyOkHttp instance;
    /**
     * Bound to the main looper, so every responseHandler call posted through it runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized MyOkHttp getInstance() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    public PostBuilder post() {
        return new PostBuilder();
    }

    public class PostBuilder {
        private String url;
        private Map<String, String> params;
        private Object tag;

        public PostBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public PostBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public void enqueue(final IResponseHandler responseHandler) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, so {city=null} is posted as city=.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            // The tag is attached to the OkHttp request so the call can be looked up by it later.
            Request request = new Request.Builder().url(url).post(body.build()).tag(tag).build();
            MyApplication.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A network-level failure has no HTTP status, so the handler gets 0
                            // and the exception's text.
                            responseHandler.onFailure(0, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final int code = response.code();
                    // The body is read here on the worker thread, because string() does blocking
                    // I/O and can consume the body only once.
                    final String body = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a 2xx status counts as success. A 500, for example, becomes
                            // onFailure(500, "fail status=500") and its body is dropped.
                            if (response.isSuccessful()) {
                                responseHandler.onResponse(code, body);
                            } else {
                                responseHandler.onFailure(code, "fail status=" + code);
                            }
                        }
                    });
                }
            });
        }
    }
}
