/*
 * Application singleton that holds login state and one shared OkHttpClient. instance is set in
 * onCreate, so getInstance returns null until the application is created. Phone, token and login
 * flag are stored as strings through SharedPreferencesUtils, so they survive restarts. Every
 * request on the shared client passes through ServerInterceptor.
 */
package com.fenrifen.yongan.travels.application;

import android.app.Application;

import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：保存登录状态，提供全局唯一的 OkHttpClient
 */
public class MyApplication extends Application {
    private static final String CUSTOMER_PHONE = "400-800-6666";
    private static MyApplication instance;
    private OkHttpClient okHttpClient;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        okHttpClient = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Returns an empty string when no phone has been saved; getToken behaves the same way.
     */
    public String getUserPhone() {
        return SharedPreferencesUtils.getString(this, "userPhone", "");
    }

    public void setUserPhone(String userPhone) {
        SharedPreferencesUtils.saveString(this, "userPhone", userPhone);
    }

    public String getToken() {
        return SharedPreferencesUtils.getString(this, "token", "");
    }

    public void setToken(String token) {
        SharedPreferencesUtils.saveString(this, "token", token);
    }

    public boolean isLogin() {
        // setmIsLogin stores the flag as "true" or "false". Any other value, and an absent key
        // that defaults to "false", reads as logged out.
        return "true".equals(SharedPreferencesUtils.getString(this, "isLogin", "false"));
    }

    public void setmIsLogin(boolean isLogin) {
        SharedPreferencesUtils.saveString(this, "isLogin", "" + isLogin);
    }

    public static String getCustomerPhone() {
        return CUSTOMER_PHONE;
    }

    /**
     * 服务器设置：系统属性 yongan.server（如 http://127.0.0.1:8800）设置时，每个请求的协议、主机和端口
     * 都改为它，路径和请求体不变；未设置时使用代码中的地址。
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("yongan.server");
            if (server != null && !server.isEmpty()) {
                // HttpUrl.get throws IllegalArgumentException for a malformed value, which fails
                // the request.
                HttpUrl target = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
