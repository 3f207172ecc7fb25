/*
 * Checks the screens that the side menu of MainActivity opens, each built through Screens the way
 * the app starts it, with a user logged in on a fresh TestServer before each test. Preference
 * values saved through SharedPreferencesUtils before a screen opens decide what personal info
 * shows. Server answers are queued in the order the screen will ask for them, and toasts, started
 * intents and shown texts are read back through Robolectric shadows.
 */
package com.fenrifen.yongan.travels;

import static com.fenrifen.yongan.travels.Screens.USER;
import static com.fenrifen.yongan.travels.Screens.text;
import static com.fenrifen.yongan.travels.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenrifen.yongan.travels.activity.RealNameActivity;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu screens: personal info, real name, cards and coupons, cities served and the info screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private TestServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        // login() returns the server, so the chained result is what is kept.
        server = new TestServer().login();
        // The app singleton, used to save preferences before screens open and to read login state
        // afterwards.
        app = MyApplication.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void personalInfoWithoutRealNameOpensRealName() throws Exception {
        // With no name or id saved, both fields show the not-verified text, and tapping the id row
        // opens RealNameActivity.
        Activity info = Screens.fromMenu(R.id.nav_personal);
        assertEquals("个人信息", text(info, R.id.tv_title));
        assertEquals("未实名", text(info, R.id.tv_name));
        assertEquals("未实名", text(info, R.id.tv_id_number));
        assertEquals("13800138000", text(info, R.id.tv_phone_number));
        info.findViewById(R.id.rl_id).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalInfoShowsRealNameAndLogsOut() throws Exception {
        SharedPreferencesUtils.saveString(app, "name", "张三");
        SharedPreferencesUtils.saveString(app, "id", "11010119900101123X");
        Activity info = Screens.fromMenu(R.id.nav_personal);
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("11010119900101123X", text(info, R.id.tv_id_number));
        // Clears the intents started while the screen opened, so the next assert only sees what
        // the name row's tap starts: with a real name, nothing.
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.rl_name).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());

        info.findViewById(R.id.btn_exit_login).performClick();
        // The logout button opens a dialog, and only its exit button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(info.isFinishing());
        assertFalse(app.isLogin());
        // Joining the three values gives an empty string only if each is empty; a null would show
        // up as the text "null".
        assertEquals("", app.getToken() + app.getUserPhone() + SharedPreferencesUtils.getString(app, "name", ""));
    }

    @Test
    public void realNameRefusedThenPassed() throws Exception {
        // The answers are used in order: the first click is refused and the second passes, and its
        // data carries the id and name.
        server.answer("failure", "认证失败", "null")
                .answer("success", "认证通过", "{\"id\":\"11010119900101123X\",\"name\":\"张三\"}");
        Activity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_id_number)).setText("11010119900101123x");

        realName.findViewById(R.id.btn_real_name).performClick();
        // The sent body has an uppercase X, so the screen upper-cases the id before sending.
        assertEquals("/yongan/api/publicbike/authentication " + USER + "&id=11010119900101123X&name=张三",
                Screens.sent(server));
        toast("认证失败");
        // A refusal toasts the server's message and starts no screen.
        assertNull(shadowOf(realName).getNextStartedActivity());

        realName.findViewById(R.id.btn_real_name).performClick();
        toast("认证通过");
        // After a pass, the name and id from the answer's data are saved, then MainActivity is
        // started.
        assertEquals("张三", SharedPreferencesUtils.getString(app, "name", ""));
        assertEquals("11010119900101123X", SharedPreferencesUtils.getString(app, "id", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(realName).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCardTabsToastTheirNames() throws Exception {
        Activity cards = Screens.fromMenu(R.id.nav_card);
        assertEquals("我的卡券", text(cards, R.id.tv_title));
        // Each tab toasts its own label on click.
        cards.findViewById(R.id.rb_membership_card).performClick();
        assertEquals("会员卡", ShadowToast.getTextOfLatestToast());
        cards.findViewById(R.id.rb_coupon).performClick();
        assertEquals("优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dredgedCityLoadsItsMapOrShowsTheErrorPage() throws Exception {
        Activity cities = Screens.fromMenu(R.id.nav_dredged_city);
        WebView web = cities.findViewById(R.id.wv_dredged_city);
        assertEquals("开通城市", text(cities, R.id.tv_title));
        // The page loads as soon as the screen opens.
        assertEquals("https://join.bikeshare.example/home/map", shadowOf(web).getLastLoadedUrl());

        // Calls the error callback by hand, as a failed host lookup would.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        // On error the WebView is taken out of the layout and the content area shows only the
        // error line; texts puts a "|" after the line.
        assertNull(cities.findViewById(R.id.wv_dredged_city));
        assertEquals("加载失败，请检查网络后重试|", Screens.texts(cities.findViewById(R.id.fl_content)));
        assertEquals("加载错误，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoScreensOpenTheirPageUnderTheirTitle() throws Exception {
        // Built once and reused, so every entry is tapped from the same screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] screens = {
                {R.id.nav_message, "我的消息", "暂无消息"},
                {R.id.nav_guide, "用户指南", "扫码借车，骑行结束后将车辆还入空余车位。"},
                {R.id.nav_share, "邀请好友", "邀请好友一起绿色出行"},
                {R.id.nav_online_server, "在线客服", "客服在线时间：每天 8:00 - 20:00"},
                {R.id.nav_compensate, "赔偿", "车辆损坏或丢失需按规定赔偿，详情请联系客服。"},
                {R.id.nav_bike_password, "车锁密码", "暂无车锁密码"},
                {R.id.ll_use_direction, "使用说明", "1. 扫描车身上的二维码"},
        };
        for (Object[] screen : screens) {
            // The menu is opened again before each tap, because the entries live in the side menu.
            main.findViewById(R.id.iv_menu).performClick();
            main.findViewById((Integer) screen[0]).performClick();
            Activity opened = Screens.next(main);
            assertEquals(screen[1], text(opened, R.id.tv_title));
            // The message names the screen if a check fails; startsWith allows pages that have
            // more text after the expected start.
            assertTrue(screen[1] + " page", Screens.texts(opened.findViewById(R.id.fl_content)).startsWith((String) screen[2]));
        }
    }
}
