/*
 * Checks the wait dialog shown around the login screen's network calls, and the LoadDialog
 * fragment, both under Robolectric, with a new TestServer for each test. checkSpinner holds the
 * expectation both tests share: the loading image turns with a RotateAnimation of 1000 ms that
 * repeats without end.
 */
package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrifen.yongan.travels.activity.LoginActivity;
import com.fenrifen.yongan.travels.dialog.LoadDialog;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wait dialog while a call runs, and LoadDialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static void checkSpinner(View iv_load) {
        Animation spin = iv_load.getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(1000, spin.getDuration());
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
    }

    /** Shown with its spinner while the code is asked for, closed after; shown again for a login that fails, closed too. */
    @Test
    public void waitDialogClosesAfterCallAlsoWhenItFails() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_input_phone)).setText("13800138000");
        login.findViewById(R.id.btn_get_verification).performClick();
        // Runs pending main-thread work so the dialog is actually showing.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the wait dialog opened by the code request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tv_load_msg)).getText().toString());
        checkSpinner(dialog.findViewById(R.id.iv_load));
        // The success answer ends the call, after which the dialog must close.
        server.answer("success", "ok", "null");
        TestServer.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        ((TextView) login.findViewById(R.id.et_input_verification)).setText("1234");
        ((CheckBox) login.findViewById(R.id.cb_user_arguement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object shows again for the login call.
        assertTrue(dialog.isShowing());
        // A 500 answer is queued directly on the MockWebServer, so the failing path must close the
        // dialog too.
        server.server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));
        TestServer.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // A failed login opens no next screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** LoadDialog shows the load layout with the tips spin on iv_load. */
    @Test
    public void loadDialogInflatesLoadWithTips() {
        // A plain FragmentActivity is enough to host the dialog fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadDialog load = LoadDialog.getInstance();
        load.show(host.getSupportFragmentManager(), "load");
        // show commits a fragment transaction; idling the main looper runs it, so the dialog and
        // its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(load.getDialog().isShowing());
        // LoadDialog uses the same load layout, text and spinner as the wait dialog.
        assertEquals("加载中...", ((TextView) load.getView().findViewById(R.id.tv_load_msg)).getText().toString());
        checkSpinner(load.getView().findViewById(R.id.iv_load));
    }
}
