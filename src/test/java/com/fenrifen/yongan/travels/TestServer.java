package com.fenrifen.yongan.travels;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrifen.yongan.travels.application.MyApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The back end for a test: a MockWebServer that the app reaches through the yongan.server
 * setting, a logged-in user, and a way to wait for the app's worker threads.
 */
public class TestServer {
    public final MockWebServer server = new MockWebServer();

    public TestServer() throws Exception {
        server.start();
        System.setProperty("yongan.server", server.url("/").toString());
    }

    public TestServer login() {
        MyApplication.getInstance().setUserPhone("13800138000");
        MyApplication.getInstance().setToken("t0");
        MyApplication.getInstance().setmIsLogin(true);
        return this;
    }

    /** Queues one answer: {"code":code,"message":message,"data":data}, data given as JSON. */
    public TestServer answer(String code, String message, String dataJson) {
        server.enqueue(new MockResponse().setBody("{\"code\":\"" + code + "\",\"message\":\"" + message
                + "\",\"data\":" + dataJson + "}"));
        return this;
    }

    /** Holds every request until the returned latch is counted down, then answers each with the body. */
    public CountDownLatch hold(String body) {
        CountDownLatch release = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                release.await();
                return new MockResponse().setBody(body);
            }
        });
        return release;
    }

    /** The next request the app sent, within 5 s: its path, then " " and its form body. */
    public String next() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request == null ? null : request.getPath() + " " + request.getBody().readUtf8();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() throws Exception {
        server.shutdown();
        System.clearProperty("yongan.server");
    }
}
