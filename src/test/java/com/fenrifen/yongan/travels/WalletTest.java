/*
 * Robolectric tests of the wallet, top-up, deposit and bill screens against a TestServer whose
 * answers are queued and served in request order, so each test queues its answers in the order the
 * screen will call. Each test logs in first, drives the screen by clicks and typed text, then
 * checks the URL-decoded request the app sent, the toast it showed and the texts on screen.
 * PayResult is checked on its own, with no screen or server.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.fenrifen.yongan.travels.activity.BalanceRechargeActivity;
import com.fenrifen.yongan.travels.activity.DepositRechargeActivity;
import com.fenrifen.yongan.travels.activity.DetailesActivity;
import com.fenrifen.yongan.travels.bean.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet, top-up, deposit and bills, the amount buttons and PayResult. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The order request both top-up screens send; tests append the amount and type, e.g.
     * "&totalAmount=50&type=2" for a balance top-up and "&totalAmount=299&type=1" for the deposit.
     */
    private static final String CREATE_ORDER = "/app/api/publicbike/alipay/createOrder " + USER;
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets a new server and a logged-in user, so each request carries the USER form
        // fields.
        server = new TestServer().login();
    }

    @After
    public void tearDown() throws Exception {
        // payTwice turns PayTask.payForTest on, so it is set back to false after every test,
        // before the server is closed.
        PayTask.payForTest(false);
        server.close();
    }

    private static String startedBy(Activity activity, int id) {
        // Clearing first makes getNextStartedActivity return the activity this click started, not
        // one an earlier click left queued.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens the wallet from the side menu and waits until the deposit line is filled, which shows
     * the account answer has been read; with balance 12.50 and deposit 299.00 the total shows
     * "12.50" and the line reads "其中押金：299.00元，余额：12.50元".
     */
    private static Activity wallet(String balance, String deposit) throws Exception {
        Activity wallet = Screens.fromMenu(R.id.nav_wallet);
        TestServer.waitFor(() -> !text(wallet, R.id.tv_deposit_balance).isEmpty());
        assertEquals(balance, text(wallet, R.id.tv_deposit_and_balance));
        assertEquals("其中押金：" + deposit + "元，余额：" + balance + "元", text(wallet, R.id.tv_deposit_balance));
        return wallet;
    }

    @Test
    public void walletWithDeposit() throws Exception {
        // Two answers in call order: the account query made on opening, then the refund.
        server.answer("success", "查询成功", "{\"balance\":\"12.50\",\"deposit\":\"299.00\"}")
                .answer("success", "退款成功", "null");
        Activity wallet = wallet("12.50", "299.00");
        assertEquals("/yongan/api/publicbike/account " + USER, Screens.sent(server));
        wallet.findViewById(R.id.btn_deposit_recharge).performClick();
        assertEquals("已交押金！", ShadowToast.getTextOfLatestToast());
        wallet.findViewById(R.id.btn_refund).performClick();
        // The deposit tap sent nothing, because this request is the next one the server took and
        // it is the refund, sent with refundType=1.
        assertEquals("/yongan/api/publicbike/alipay/refund " + USER + "&refundType=1", Screens.sent(server));
        toast("退款成功");
        assertEquals("明细", text(wallet, R.id.toolbar_list));
        assertEquals(DetailesActivity.class.getName(), startedBy(wallet, R.id.toolbar_list));
    }

    @Test
    public void walletWithoutDeposit() throws Exception {
        server.answer("success", "查询成功", "{\"balance\":\"0.00\",\"deposit\":\"0.00\"}");
        Activity wallet = wallet("0.00", "0.00");
        wallet.findViewById(R.id.btn_refund).performClick();
        assertEquals("未交押金！", ShadowToast.getTextOfLatestToast());
        // With no deposit, the refund tap only shows a toast: the account query is still the only
        // request.
        assertEquals(1, server.server.getRequestCount());
        assertEquals(DepositRechargeActivity.class.getName(), startedBy(wallet, R.id.btn_deposit_recharge));
        assertEquals(BalanceRechargeActivity.class.getName(), startedBy(wallet, R.id.btn_deposit_balance));
    }

    @Test
    public void walletFailureShowsTheErrorPage() throws Exception {
        server.answer("failure", "请重新登录", "null");
        Activity wallet = Screens.fromMenu(R.id.nav_wallet);
        toast("获取信息失败！");
        // A failed account answer takes the wallet layout away and leaves only the error text in
        // fl_content.
        assertNull(wallet.findViewById(R.id.ll_my_wallet));
        assertEquals("加载失败，请检查网络后重试|", Screens.texts(wallet.findViewById(R.id.fl_content)));
    }

    /** Taps the pay button twice: unpaid, then paid by the stand-in; returns the first order request. */
    private String payTwice(Activity screen, int button) throws Exception {
        // One order answer per tap; the first tap fails to pay, and only after payForTest(true)
        // does the second tap end in "支付成功" and finish the screen.
        server.answer("success", "下单成功", "\"out_trade_no=1\"").answer("success", "下单成功", "\"out_trade_no=2\"");
        screen.findViewById(button).performClick();
        String order = Screens.sent(server);
        toast("支付失败");
        assertFalse(screen.isFinishing());
        PayTask.payForTest(true);
        screen.findViewById(button).performClick();
        toast("支付成功");
        assertTrue(screen.isFinishing());
        return order;
    }

    @Test
    public void balanceTopUpUnpaidThenPaid() throws Exception {
        Activity recharge = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        // With nothing chosen, the balance top-up orders 50.
        assertEquals(CREATE_ORDER + "&totalAmount=50&type=2", payTwice(recharge, R.id.btn_balance_recharge));
    }

    @Test
    public void depositUnpaidThenPaid() throws Exception {
        Activity deposit = Robolectric.buildActivity(DepositRechargeActivity.class).setup().get();
        assertEquals(CREATE_ORDER + "&totalAmount=299&type=1", payTwice(deposit, R.id.btn_deposit_pay));
    }

    private String order(Activity recharge) throws Exception {
        // A failure answer ends the tap after the order request, so the same screen can be tapped
        // again and its next request read.
        server.answer("failure", "金额错误", "null");
        recharge.findViewById(R.id.btn_balance_recharge).performClick();
        return Screens.sent(server);
    }

    @Test
    public void amountButtonsAndTypedAmount() throws Exception {
        Activity recharge = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        RadioButton rb20 = recharge.findViewById(R.id.rb_20);
        RadioButton rb5 = recharge.findViewById(R.id.rb_5);
        RadioButton rb10 = recharge.findViewById(R.id.rb_10);
        // The amount buttons act as one group: checking one unchecks the others, and the checked
        // amount is what is ordered, 20 here and then 5.
        rb20.performClick();
        assertEquals(CREATE_ORDER + "&totalAmount=20&type=2", order(recharge));
        rb5.performClick();
        assertFalse(rb20.isChecked());
        assertEquals(CREATE_ORDER + "&totalAmount=5&type=2", order(recharge));
        rb20.performClick();
        assertFalse(rb5.isChecked());
        rb10.performClick();
        ((EditText) recharge.findViewById(R.id.et_number)).setText("37");
        assertFalse(rb10.isChecked() || rb20.isChecked());
        assertEquals(CREATE_ORDER + "&totalAmount=37&type=2", order(recharge));
    }

    @Test
    public void payResultReadsStatusAndResult() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "out_trade_no=1");
        paid.put("memo", "");
        assertEquals("9000", new PayResult(paid).getResultStatus());
        assertEquals("out_trade_no=1", new PayResult(paid).getResult());
        // A null map leaves both status and result null instead of failing.
        assertNull(new PayResult(null).getResultStatus());
        assertNull(new PayResult(null).getResult());
    }

    @Test
    public void billsAndABillsDetails() throws Exception {
        server.answer("success", "查询成功", "[{\"orderId\":\"7\",\"subject\":\"余额充值\",\"amount\":\"20.00\",\"payTime\":\"2024-05-01\"},"
                + "{\"orderId\":\"8\",\"subject\":\"押金充值\",\"amount\":\"299.00\",\"payTime\":\"2024-05-02\"}]")
                .answer("success", "查询成功", "{\"amount\":\"299.00\",\"orderNo\":\"N8\",\"channel\":\"支付宝\","
                        + "\"payTime\":\"2024-05-02 11:00:00\",\"subject\":\"押金充值\"}");
        Activity bills = Robolectric.buildActivity(DetailesActivity.class).setup().get();
        assertEquals("/yongan/api/publicbike/orderList " + USER, Screens.sent(server));
        ListView list = bills.findViewById(R.id.lv_detailes);
        // Waits until both bills are drawn; row 1 is the second bill, shown as its subject and
        // amount joined by two spaces, then its pay time.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("押金充值  299.00元|2024-05-02|", Screens.texts(list.getChildAt(1)));

        // Tapping row 1 opens the order screen, which asks for that row's orderId, 8.
        shadowOf(list).performItemClick(1);
        Activity order = Screens.next(bills);
        assertEquals("/yongan/api/publicbike/orderInfo " + USER + "&orderId=8", Screens.sent(server));
        // The order number is the last field to wait for before the five fields are read in the
        // order amount, number, channel, subject, time.
        TestServer.waitFor(() -> !text(order, R.id.tv_order_info_order_no).isEmpty());
        assertEquals("299.00|N8|支付宝|押金充值|2024-05-02 11:00:00", String.join("|", text(order, R.id.tv_order_info_amount),
                text(order, R.id.tv_order_info_order_no), text(order, R.id.tv_order_info_channel),
                text(order, R.id.tv_order_info_subject), text(order, R.id.tv_order_info_pay_time)));
        assertEquals("客服电话 400-800-6666", text(order, R.id.customer_phone));
    }
}
