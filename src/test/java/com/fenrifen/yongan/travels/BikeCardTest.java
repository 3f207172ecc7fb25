/*
 * Drives the card screens and the renting-style screen under Robolectric against a logged-in
 * TestServer, checking both the requests the app sends and what the screens show. Each test
 * scripts answers with Screens.serve, which returns the list of received requests, then taps views
 * and waits on conditions before asserting. The card screen searches under /app/api, while
 * unbinding and the renting-style screen use /yongan/api, so the expected paths differ by screen.
 * The bind helper serves all three binding screens by taking their view ids. setUp turns on real
 * spinner selection and tearDown clears it before closing the server.
 */
package com.fenrifen.yongan.travels;

import static com.fenrifen.yongan.travels.Screens.USER;
import static com.fenrifen.yongan.travels.Screens.ok;
import static com.fenrifen.yongan.travels.Screens.text;
import static com.fenrifen.yongan.travels.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.fenrifen.yongan.travels.activity.AddCardActivity;
import com.fenrifen.yongan.travels.activity.BikeCardActivity;
import com.fenrifen.yongan.travels.activity.BindingCardActivity;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.util.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bike card (show, unbind, add) and the renting style. */
@RunWith(RobolectricTestRunner.class)
public class BikeCardTest {
    /**
     * A card answer; the card and info screens are checked against its fields, for example name 张三
     * and number V100.
     */
    private static final String CARD = ok("{\"name\":\"张三\",\"vipNo\":\"V100\",\"cardDate\":\"2024-01-01\",\"money\":\"8.00\"}");
    /**
     * A success answer with null data; the screens take it as no bound card and show the add-card
     * entry.
     */
    private static final String NO_CARD = "{\"code\":\"success\",\"message\":\"您目前还未绑卡\",\"data\":null}";
    /**
     * The form fields of a bind for 杭州市, 张三 and V100. A bind with another name, such as 李四, does
     * not match and gets no card.
     */
    private static final String BIND = "cityName=杭州市&name=张三&id=V100";
    /**
     * The plain card search for USER; the bind search is this same request followed by & and BIND.
     */
    private static final String SEARCH = "searchCard " + USER + "$";
    /**
     * Two provinces. With the placeholder item, the province spinner then holds three items: 浙江省
     * at 1 and 江苏省 at 2.
     */
    private static final String PROVINCES = ok("[{\"name\":\"浙江省\"},{\"name\":\"江苏省\"}]");
    /** Provinces; cities of each; a card for the binding above; no card for a plain search. */
    private static final String[] CARD_SERVER = {"getProvinces", PROVINCES, "name=浙江省", ok("[{\"name\":\"杭州市\"}]"),
            "name=江苏省", ok("[{\"name\":\"南京市\"}]"), BIND, CARD, SEARCH, NO_CARD, "changeRent", ok("null")};
    /**
     * A new server is made for each test in setUp and closed in tearDown.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().login();
        // Spinner.setSelection fires one selection, as on Android (Robolectric's default fires two).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() throws Exception {
        // The system property is global to the JVM, so it is cleared to keep the setting out of
        // other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.close();
    }

    /** Picks 浙江省, then 杭州市 from its cities, types the name and card number V100 and taps the button. */
    private static void bind(Activity screen, int provinceId, int cityId, int nameId, int cardId, int buttonId, String name)
            throws Exception {
        Spinner province = screen.findViewById(provinceId);
        Spinner city = screen.findViewById(cityId);
        // Three items means the provinces arrived: the placeholder plus 浙江省 and 江苏省.
        TestServer.waitFor(() -> province.getCount() == 3);
        assertEquals("浙江省", province.getItemAtPosition(1));
        // Selecting a province makes the screen ask for its cities; with real spinner selection
        // this fires only once.
        province.setSelection(1);
        // Two items: the placeholder and 杭州市, the only city served for 浙江省.
        TestServer.waitFor(() -> city.getCount() == 2);
        assertEquals("杭州市", city.getItemAtPosition(1));
        city.setSelection(1);
        TestServer.waitFor(() -> true);
        ((EditText) screen.findViewById(nameId)).setText(name);
        ((EditText) screen.findViewById(cardId)).setText("V100");
        screen.findViewById(buttonId).performClick();
        // A successful bind finishes the screen, while a refused one stays open with the 绑卡失败
        // toast, so waiting for either covers both outcomes.
        TestServer.waitFor(() -> screen.isFinishing() || "绑卡失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void boundCardShownThenUnbound() throws Exception {
        // Only the unbind and the plain search are served here; the search answers CARD, so the
        // screen starts with a bound card.
        List<String> sent = Screens.serve(server, "bundRentCard", ok("null"), SEARCH, CARD);
        // Kept as a controller so the screen's lifecycle can be driven later with pause, stop,
        // restart and resume.
        ActivityController<BikeCardActivity> screen = Robolectric.buildActivity(BikeCardActivity.class,
                Screens.menuIntent(R.id.nav_bike_card)).setup();
        Activity cards = screen.get();
        // The first request is the card search, under /app/api.
        assertEquals("/app/api/publicbike/searchCard " + USER, Screens.received(sent, 1));
        // tv_card_name exists only once a card answer has filled the screen; compare the null
        // check in the no-card test.
        TestServer.waitFor(() -> cards.findViewById(R.id.tv_card_name) != null);
        assertEquals("张三", text(cards, R.id.tv_card_name));
        assertEquals("V100", text(cards, R.id.tv_card_id));
        // With a card bound, the add-card entry is hidden.
        assertFalse(cards.findViewById(R.id.tv_add_card).isShown());

        cards.findViewById(R.id.fl_bike_card).performClick();
        // Tapping the card opens the info screen for a result; the test starts it by hand from the
        // recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(cards).getNextStartedActivityForResult();
        Activity info = Screens.start(opened.intent);
        // Name, number and card date from CARD, joined as 张三|V100|2024-01-01.
        assertEquals("张三|V100|2024-01-01", String.join("|", text(info, R.id.tv_info_name), text(info, R.id.tv_info_id),
                text(info, R.id.tv_info_data)));
        info.findViewById(R.id.btn_info_unbind).performClick();
        // Unbinding asks for confirmation, and btn_exit in the latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        TestServer.waitFor(info::isFinishing);
        // The unbind is the second request and goes to /yongan/api, not /app/api.
        assertEquals("/yongan/api/publicbike/bundRentCard " + USER, Screens.received(sent, 2));
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        // The info screen finishes with result code 881, which is handed back to the card screen
        // below.
        assertEquals(881, shadowOf(info).getResultCode());

        // From here on the search answers NO_CARD, so the refresh finds no card.
        Screens.serve(server, SEARCH, NO_CARD);
        // Delivering the 881 result makes the card screen search again.
        shadowOf(cards).receiveResult(opened.intent, 881, null);
        TestServer.waitFor(() -> cards.findViewById(R.id.tv_add_card).isShown());
        assertTrue(cards.findViewById(R.id.tv_add_card).isShown());
        // After an unbind the card views stay in the layout but are hidden, while a screen that
        // never had a card has no tv_card_name at all.
        assertFalse(cards.findViewById(R.id.tv_card_name).isShown());

        // Bind another card from the same screen: it stops under AddCardActivity and starts again on return.
        Screens.serve(server, Stream.concat(Stream.of(SEARCH, CARD.replace("张三", "李四")), Stream.of(CARD_SERVER))
                .toArray(String[]::new));
        cards.findViewById(R.id.tv_add_card).performClick();
        // Sends the card screen to the background, as happens when AddCardActivity covers it.
        screen.pause().stop();
        // Binds with 张三, which matches BIND in CARD_SERVER, so the bind succeeds.
        bind(Screens.next(cards), R.id.sp_province, R.id.sp_city, R.id.et_bind_name, R.id.et_bind_id, R.id.btn_add_bind_card, "张三");
        // Returning to the foreground makes the screen search again.
        screen.restart().resume();
        TestServer.waitFor(() -> cards.findViewById(R.id.tv_card_name).isShown());
        // 李四 appears only in the search answer served ahead of CARD_SERVER, so seeing it proves
        // the screen re-read the card after restart rather than keeping the old one.
        assertEquals("李四|V100", text(cards, R.id.tv_card_name) + "|" + text(cards, R.id.tv_card_id));
    }

    @Test
    public void withoutCardAddOneByProvinceAndCity() throws Exception {
        // CARD_SERVER alone, where the plain search answers NO_CARD.
        List<String> sent = Screens.serve(server, CARD_SERVER);
        Activity cards = Screens.fromMenu(R.id.nav_bike_card);
        assertEquals("/app/api/publicbike/searchCard " + USER, Screens.received(sent, 1));
        // The search's wait dialog must close before the layout is checked.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cards.findViewById(R.id.tv_add_card).isShown());
        // With no card ever loaded, the card name view is absent from the layout.
        assertNull(cards.findViewById(R.id.tv_card_name));

        cards.findViewById(R.id.tv_add_card).performClick();
        // The add-card intent is kept so that a second, fresh AddCardActivity can be started from
        // it later.
        Intent add = shadowOf(cards).getNextStartedActivity();
        Activity refused = Screens.start(add);
        assertEquals(AddCardActivity.class, refused.getClass());
        // Tapping with no city chosen is refused with a toast.
        refused.findViewById(R.id.btn_add_bind_card).performClick();
        assertEquals("请选择办卡城市", ShadowToast.getTextOfLatestToast());
        // 李四 does not match the name in BIND, so the bind gets no card and the screen stays open.
        bind(refused, R.id.sp_province, R.id.sp_city, R.id.et_bind_name, R.id.et_bind_id, R.id.btn_add_bind_card, "李四");
        assertEquals("绑卡失败", ShadowToast.getTextOfLatestToast());
        // Another province: its cities come, and none is chosen until the user picks one.
        Spinner city = refused.findViewById(R.id.sp_city);
        ((Spinner) refused.findViewById(R.id.sp_province)).setSelection(2);
        // Waits until 南京市, the only city served for 江苏省, sits at position 1.
        TestServer.waitFor(() -> "南京市".equals(city.getItemAtPosition(1)));
        // Changing the province resets the city spinner to its placeholder, 办卡城市.
        assertEquals("办卡城市", city.getSelectedItem());
        // With only the placeholder chosen, the bind is refused again.
        refused.findViewById(R.id.btn_add_bind_card).performClick();
        assertEquals("请选择办卡城市", ShadowToast.getTextOfLatestToast());

        // A fresh AddCardActivity, started from the kept intent and bound with 张三, which matches
        // BIND.
        bind(Screens.start(add), R.id.sp_province, R.id.sp_city, R.id.et_bind_name, R.id.et_bind_id, R.id.btn_add_bind_card, "张三");
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        // The bind request is the card search with the BIND fields appended after &.
        assertTrue(sent.contains("/app/api/publicbike/searchCard " + USER + "&" + BIND));
    }

    /** The spinners' lists change on the main thread only: a worker's answer waits for the main looper. */
    @Test
    public void provinceAndCityListsChangeOnTheMainThread() throws Exception {
        // The server's answers wait on the returned latch, which is released below.
        CountDownLatch release = server.hold(PROVINCES);
        Activity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        Spinner province = add.findViewById(R.id.sp_province);
        Spinner city = add.findViewById(R.id.sp_city);
        // Both lists are requested at start: two requests under /app/api/publicbike/get.
        assertTrue(server.next().startsWith("/app/api/publicbike/get"));
        assertTrue(server.next().startsWith("/app/api/publicbike/get"));
        release.countDown();
        // Gives the worker time to receive the answers without running the main looper.
        Thread.sleep(300);
        // Only the placeholder is present: the answers have arrived, but the list updates wait on
        // the main looper.
        assertEquals(1, province.getAdapter().getCount());
        assertEquals(1, city.getAdapter().getCount());
        // Once the main looper runs, both spinners fill, each with the placeholder plus two
        // entries.
        TestServer.waitFor(() -> province.getCount() == 3 && city.getCount() == 3);
        assertEquals("江苏省", province.getItemAtPosition(2));
    }

    @Test
    public void cardStyleNeedsACardThenChangesAndIsKept() throws Exception {
        // With CARD_SERVER the plain search answers NO_CARD, so card style cannot be chosen yet.
        List<String> sent = Screens.serve(server, CARD_SERVER);
        Activity style = Screens.fromMenu(R.id.nav_renting_style);
        // The renting-style screen's first request is a card search under /yongan/api.
        assertEquals("/yongan/api/publicbike/searchCard " + USER, Screens.received(sent, 1));
        // Deposit style is the default before any change.
        assertTrue(((RadioButton) style.findViewById(R.id.rb_deposit_style)).isChecked());
        style.findViewById(R.id.rb_card_style).performClick();
        style.findViewById(R.id.btn_confirm_change).performClick();
        // Confirming card style without a card shows this toast and opens the binding screen.
        assertEquals("未绑定借车卡，请先绑定！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult binding = shadowOf(style).getNextStartedActivityForResult();
        // The binding screen is opened for a result with request code 1001.
        assertEquals(1001, binding.requestCode);

        Activity bindCard = Screens.start(binding.intent);
        assertEquals(BindingCardActivity.class, bindCard.getClass());
        // BindingCardActivity has its own ids but the same province, city and bind steps.
        bind(bindCard, R.id.sp_province_binding, R.id.sp_city_binding, R.id.et_bing_card_name, R.id.et_bind_card_id,
                R.id.btn_bind_card_binding, "张三");
        assertTrue(sent.contains("/yongan/api/publicbike/searchCard " + USER + "&" + BIND));
        Intent result = shadowOf(bindCard).getResultIntent();
        // On success the binding screen returns "yes" under the result key.
        assertEquals("yes", result.getStringExtra("result"));

        // Hands the binding result back to the style screen, so it now counts a card as bound.
        shadowOf(style).receiveResult(binding.intent, shadowOf(bindCard).getResultCode(), result);
        style.findViewById(R.id.btn_confirm_change).performClick();
        toast("修改成功");
        // Confirming again sends changeRent with type=1 for card style.
        assertTrue(sent.contains("/yongan/api/publicbike/changeRent " + USER + "&type=1"));
        // The chosen style is stored as rentStyle, read here with default "0".
        assertEquals("1", SharedPreferencesUtils.getString(MyApplication.getInstance(), "rentStyle", "0"));

        int before = sent.size();
        // A newly opened style screen sends its search, then shows card style checked from the
        // stored value.
        Activity again = Screens.fromMenu(R.id.nav_renting_style);
        Screens.received(sent, before + 1);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_card_style)).isChecked());
    }
}
