/*
 * Pays the deposit through Alipay in two background steps. A tap shows a wait dialog, and
 * getOrderInfo posts a create-order form with phone, token and amount. On code "success" the
 * returned order string goes to pay(), which runs the Alipay SDK's payV2 and posts the result map
 * to mHandler. mHandler shows a success or failure toast and closes the page on success. A server
 * error or an exception posts the same message type, so it also ends in the handler.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.CreateOrderBean;
import com.fenrifen.yongan.travels.bean.PayResult;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 押金充值
 */
public class DepositRechargeActivity extends BaseActivity {

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The fixed deposit amount, sent as the totalAmount form value.
     */
    private static final String DEPOSIT_AMOUNT = "299";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultStatus 为 9000 代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(DepositRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(DepositRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
    private Dialog dialog;
    /**
     * Written by the request thread just before pay() starts the thread that reads it.
     */
    private String orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_recharge);
        setTitle("押金充值");
        showContentView();
        findViewById(R.id.btn_deposit_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the UI thread; getOrderInfo closes it in its finally block whatever
                // the outcome.
                dialog = DialogThridUtils.showWaitDialog(DepositRechargeActivity.this, "加载中...", false, true);
                getOrderInfo();
            }
        });
    }

    /**
     * 支付宝支付业务，必须异步调用
     */
    private void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                // thread; true asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(DepositRechargeActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 服务端获取押金订单
     */
    private void getOrderInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("totalAmount", DEPOSIT_AMOUNT)
                            .add("type", "1")
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.10/app/api/publicbike/alipay/createOrder")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    // The body is parsed directly; any code other than "success" takes the failure
                    // path.
                    CreateOrderBean order = new Gson().fromJson(response.body().string(), CreateOrderBean.class);
                    if ("success".equals(order.getCode())) {
                        orderInfo = order.getData();
                        pay();
                    } else {
                        // 下单失败：没有支付结果，提示支付失败
                        mHandler.sendEmptyMessage(SDK_PAY_FLAG);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SDK_PAY_FLAG);
                    e.printStackTrace();
                } finally {
                    // Runs after success, failure or exception; on success it runs once pay() has
                    // started, while Alipay takes over the screen.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }
}
