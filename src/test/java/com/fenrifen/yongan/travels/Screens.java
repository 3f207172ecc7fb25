package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opens screens the way the app opens them and reads what a user sees (not a test). */
final class Screens {
    /** The form fields every call sends for the user TestServer.login() makes. */
    static final String USER = "version=1.0&userPhone=13800138000&token=t0";

    private Screens() {
    }

    /** The logged-in main screen: opens the side menu, taps the entry, builds the screen it starts. */
    static Activity fromMenu(int navId) throws Exception {
        return start(menuIntent(navId));
    }

    /** What the logged-in main screen starts when the side menu's entry is tapped. */
    static Intent menuIntent(int navId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_menu).performClick();
        main.findViewById(navId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Builds the activity that the given one started last. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
    }

    /** TestServer.next() with the form body URL-decoded. */
    static String sent(TestServer server) throws Exception {
        String request = server.next();
        return request == null ? null : URLDecoder.decode(request, StandardCharsets.UTF_8);
    }

    /** Waits for the app's threads until the latest toast is the expected one. */
    static void toast(String expected) throws Exception {
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Answers by request, not by order, for screens that call in parallel: rules are pairs of a text
     * found in the decoded "path body" (or ending it, when the text ends in "$") and the whole answer;
     * the first match wins, anything else fails. Returns the requests as they come (the bodies are
     * read here, so TestServer.next() is not used with it).
     */
    static List<String> serve(TestServer server, String... rules) {
        List<String> received = new CopyOnWriteArrayList<>();
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String sent = request.getPath() + " " + URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8);
                received.add(sent);
                for (int i = 0; i < rules.length; i += 2) {
                    String rule = rules[i];
                    if (rule.endsWith("$") ? sent.endsWith(rule.substring(0, rule.length() - 1)) : sent.contains(rule)) {
                        return new MockResponse().setBody(rules[i + 1]);
                    }
                }
                return new MockResponse().setBody("{\"code\":\"failure\",\"message\":\"no\",\"data\":null}");
            }
        });
        return received;
    }

    static String ok(String data) {
        return "{\"code\":\"success\",\"message\":\"ok\",\"data\":" + data + "}";
    }

    /** The request that serve() received as number n (from 1), waited for. */
    static String received(List<String> requests, int n) throws Exception {
        TestServer.waitFor(() -> requests.size() >= n);
        return requests.get(n - 1);
    }

    /** Every shown text under the view, each followed by "|". */
    static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
