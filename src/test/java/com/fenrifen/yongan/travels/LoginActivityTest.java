/*
 * Drives LoginActivity under Robolectric against a TestServer, checking the exact requests it
 * sends, the toasts, what it stores and which screen it opens. setUp builds a fresh login screen
 * for each test. type sets a field; click taps and then runs the main looper; opened waits for a
 * started activity and returns its class name. server.next gives a received request as its path
 * and form body, which the tests compare as whole strings.
 */
package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenrifen.yongan.travels.activity.DepositRechargeActivity;
import com.fenrifen.yongan.travels.activity.LoginActivity;
import com.fenrifen.yongan.travels.activity.ServiceAgreementActivity;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in and the service agreement, the phone and code checks, and the 60 s resend guard. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TestServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // Runs the main-thread work queued by the tap before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened(LoginActivity activity) throws Exception {
        // Peeks first, so the started intent stays queued for getNextStartedActivity to take.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Get code, log in; the user is kept and deposit > 0 opens the map, else the deposit screen. */
    @Test
    public void smsLoginKeepsUserAndOpensNextScreen() throws Exception {
        type(R.id.et_input_phone, "13800138000");
        // The answer is set before the tap so the code request receives it.
        server.answer("success", "ok", "null");
        click(R.id.btn_get_verification);
        // The code request: the path, then the form fields version and userPhone.
        assertEquals("/app/api/publicbike/sendSmsCode version=1.0&userPhone=13800138000", server.next());

        type(R.id.et_input_verification, "1234");
        ((CheckBox) login.findViewById(R.id.cb_user_arguement)).setChecked(true);
        // Login answer with deposit 99 and type 1.
        server.answer("success", "登录成功", "{\"token\":\"tk\",\"userPhone\":\"13800138000\",\"identityName\":\"张三\","
                + "\"identityNumber\":\"330102\",\"type\":1,\"deposit\":99}");
        click(R.id.btn_login);
        // deviceId is this device's push registration id, as the screen sends it.
        assertEquals("/app/api/publicbike/login version=1.0&userPhone=13800138000&verificationCode=1234&deviceId="
                + JPushInterface.getRegistrationID(login), server.next());
        // A deposit above zero opens MainActivity.
        assertEquals(MainActivity.class.getName(), opened(login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        MyApplication app = MyApplication.getInstance();
        assertTrue(app.isLogin());
        // The token and phone are kept on the application; name, id and type 1 go to shared
        // preferences, with type stored as rentStyle.
        assertEquals("tk 13800138000 张三 330102 1", app.getToken() + " " + app.getUserPhone() + " "
                + SharedPreferencesUtils.getString(app, "name", "") + " " + SharedPreferencesUtils.getString(app, "id", "")
                + " " + SharedPreferencesUtils.getString(app, "rentStyle", ""));

        // A second login on a new screen, this time with deposit 0.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_input_phone, "13800138000");
        type(R.id.et_input_verification, "1234");
        ((CheckBox) login.findViewById(R.id.cb_user_arguement)).setChecked(true);
        server.answer("success", "登录成功", "{\"token\":\"tk\",\"userPhone\":\"13800138000\",\"deposit\":0}");
        click(R.id.btn_login);
        // Deposit 0 opens the deposit screen instead.
        assertEquals(DepositRechargeActivity.class.getName(), opened(login));
    }

    /** Wrong phone, short code, unticked box: their toasts and nothing sent; the pattern lights the code button. */
    @Test
    public void wrongInputToastsAndSendsNothing() throws Exception {
        type(R.id.et_input_phone, "1380013800");
        // Ten digits: the code button refuses with its toast.
        click(R.id.btn_get_verification);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_login);
        // The login button checks the same phone but uses its own message.
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        // An invalid number leaves the code button on its default background.
        assertEquals(R.drawable.get_verification_default,
                shadowOf(login.findViewById(R.id.btn_get_verification).getBackground()).getCreatedFromResId());

        type(R.id.et_input_phone, "12345678901");
        // Eleven digits starting with 12 still fail the phone pattern, so the button stays on its
        // default background.
        assertEquals(R.drawable.get_verification_default,
                shadowOf(login.findViewById(R.id.btn_get_verification).getBackground()).getCreatedFromResId());
        type(R.id.et_input_phone, "13800138000");
        // A valid number switches the button to its normal background as soon as it is typed, with
        // no tap needed.
        assertEquals(R.drawable.get_verification_normal,
                shadowOf(login.findViewById(R.id.btn_get_verification).getBackground()).getCreatedFromResId());
        type(R.id.et_input_verification, "123");
        click(R.id.btn_login);
        // A three-digit code is refused.
        assertEquals("验证码格式错误！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_verification, "1234");
        click(R.id.btn_login);
        // A four-digit code passes, but the agreement box is not ticked.
        assertEquals("请阅读并同意用户协议！", ShadowToast.getTextOfLatestToast());
        // Every refusal happens before any request, so the server saw none.
        assertEquals(0, server.server.getRequestCount());
    }

    /** The code button counts down from 60 s, sends nothing again meanwhile, then offers a new code. */
    @Test
    public void codeButtonCountsDownAndGuardsResend() throws Exception {
        TextView button = (TextView) login.findViewById(R.id.btn_get_verification);
        type(R.id.et_input_phone, "13800138000");
        server.answer("success", "ok", "null");
        click(R.id.btn_get_verification);
        assertEquals("/app/api/publicbike/sendSmsCode version=1.0&userPhone=13800138000", server.next());
        // The button shows the seconds left with an s suffix, for example 60s.
        int left = Integer.parseInt(button.getText().toString().replace("s", ""));
        // It reads 59 or 60, since a tick may already have passed.
        assertTrue(left >= 59 && left <= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds of main-looper time take exactly 10 off, for example 60s to 50s.
        assertEquals((left - 10) + "s", button.getText().toString());
        click(R.id.btn_get_verification);
        // A tap during the countdown changes nothing.
        assertEquals((left - 10) + "s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // After 60 seconds in all, the button offers a new code.
        assertEquals("重新获取验证码", button.getText().toString());
        // No second code request arrived; the first was already taken by server.next.
        assertNull(server.server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    /** The agreement link opens its page; a load error swaps in activity_error with its toast. */
    @Test
    public void agreementPageLoadsAndShowsErrorView() {
        click(R.id.tv_user_agreement);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The agreement screen is built from the intent the link started.
        ServiceAgreementActivity page = Robolectric.buildActivity(ServiceAgreementActivity.class, intent).setup().get();
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.wv_service_agreement);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://agreement.example/xieyi/service.html", url);

        // The parent and index are kept to find what replaces the WebView.
        ViewGroup parent = (ViewGroup) web.getParent();
        int index = parent.indexOfChild(web);
        // Simulates a load failure through the WebViewClient the screen set.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        // The WebView is removed from its parent.
        assertNull(web.getParent());
        // The error layout takes the WebView's place at the same index, and its first child holds
        // the message.
        TextView error = (TextView) ((ViewGroup) parent.getChildAt(index)).getChildAt(0);
        assertEquals("加载失败，请检查网络后重试", error.getText().toString());
        // A toast is shown as well, with different text from the page's message.
        assertEquals("加载错误，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
    }
}
