/*
 * Lets the user choose a top-up amount, either from four preset radio buttons split over two
 * groups or by typing it. It then asks the server for an Alipay order string for that amount and
 * runs the Alipay PayTask with it. amountOfMoney is the shared state: both group listeners and the
 * text watcher overwrite it, and the button handler and getOrderInfo read it. The order request
 * and the payment each run on a worker thread. Their outcome comes back through mHandler as an
 * SDK_PAY_FLAG message, which shows a success or failure toast on the UI thread.
 */
package com.fenrifen.yongan.travels.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class BalanceRechargeActivity extends BaseActivity {

    private RadioGroup rg_amount_1;
    private RadioGroup rg_amount_2;
    private RadioGroup rg_pay_method;
    private RadioButton rb_50;
    private RadioButton rb_20;
    private RadioButton rb_10;
    private RadioButton rb_5;
    private EditText et_number;
    /**
     * The whole-number amount sent as totalAmount; 0 means nothing is chosen and blocks the
     * button.
     */
    private int amountOfMoney;

    /**
     * The only message code mHandler acts on; both the payment result and the order failures use
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BalanceRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Closes the screen only after a successful payment; a failure keeps it
                        // open so the user can try again.
                        finish();
                    } else {
                        Toast.makeText(BalanceRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Field initialisers run when the activity is constructed, before onCreate, so the client
     * comes from MyApplication that early.
     */
    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
    private Dialog dialog;
    /**
     * Written by the getOrderInfo thread just before pay() starts, and read by the pay thread.
     */
    String orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_recharge);
        setTitle("余额充值");
        showContentView();
        intView();

    }

    private void intView() {
        rg_amount_1 = (RadioGroup) findViewById(R.id.rg_Amount_1);
        rg_amount_2 = (RadioGroup) findViewById(R.id.rg_Amount_2);
        rg_pay_method = (RadioGroup) findViewById(R.id.rg_pay_method);
        rb_50 = (RadioButton) findViewById(R.id.rb_50);
        rb_20 = (RadioButton) findViewById(R.id.rb_20);
        rb_10 = (RadioButton) findViewById(R.id.rb_10);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        et_number = (EditText) findViewById(R.id.et_number);
        Button btn_BalanceRecharge = (Button) findViewById(R.id.btn_balance_recharge);
        // Starts at 50 so the button works before the user touches a radio button or the text
        // field.
        amountOfMoney = 50;
        et_number.addTextChangedListener(new MyTextWatcher());
        rg_amount_1.setOnCheckedChangeListener(new OnMyAmountOneCheckedChangeListener());
        rg_amount_2.setOnCheckedChangeListener(new OnMyAmountTwoCheckedChangeListener());
        rg_pay_method.setOnCheckedChangeListener(new OnMyPayMethodCheckedChangeListener());
        btn_BalanceRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catches a cleared text field (0) and a typed 0; either way no order is
                // requested.
                if (amountOfMoney <= 0) {
                    Toast.makeText(BalanceRechargeActivity.this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new wait dialog is created on each click; getOrderInfo closes it when the
                // order request ends.
                dialog = DialogThridUtils.showWaitDialog(BalanceRechargeActivity.this, "加载中...", false, true);
                getOrderInfo();
            }
        });
    }

    private class OnMyPayMethodCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        }
    }

    /**
     * Picking 20 or 50 clears the other group so only one preset looks selected. clearCheck then
     * calls back with -1, which matches no case, so amountOfMoney keeps the value just set.
     */
    private class OnMyAmountOneCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_20:
                    if (rb_20.isChecked()) {
                        amountOfMoney = 20;
                        rg_amount_2.clearCheck();
                    }
                    break;
                case R.id.rb_50:
                    if (rb_50.isChecked()) {
                        amountOfMoney = 50;
                        rg_amount_2.clearCheck();
                    }
                    break;
            }
        }
    }

    /**
     * Mirror of the first-group listener for 10 and 5, clearing the first group instead.
     */
    private class OnMyAmountTwoCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_10:
                    if (rb_10.isChecked()) {
                        amountOfMoney = 10;
                        rg_amount_1.clearCheck();
                    }
                    break;
                case R.id.rb_5:
                    if (rb_5.isChecked()) {
                        amountOfMoney = 5;
                        rg_amount_1.clearCheck();
                    }
                    break;
            }
        }
    }

    /**
     * Typing overrides the presets. Both groups are cleared first, and their -1 callbacks leave
     * amountOfMoney alone. The amount is then taken from the text: for example, typing "3" and
     * then "30" sets 3 and then 30, and deleting everything sets 0.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            rg_amount_1.clearCheck();
            rg_amount_2.clearCheck();
            if (!TextUtils.isEmpty(s)) {
                // The trim runs only after the emptiness check, so " 30 " becomes 30.
                String money = s.toString().trim();
                amountOfMoney = Integer.valueOf(money);
            } else {
                amountOfMoney = 0;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 支付宝支付业务
     */
    private void pay() {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread; its result map is
        // sent to mHandler as msg.obj.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BalanceRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 服务端获取支付宝订单号
     */
    private void getOrderInfo() {
        // Posts the credentials, totalAmount as the decimal text of amountOfMoney (20 gives "20")
        // and type "2". On code "success" it stores data as orderInfo and starts pay() from this
        // worker thread. Any other code or exception sends an empty SDK_PAY_FLAG message. The
        // finally block closes the dialog as soon as the order request ends, before payment
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("totalAmount", amountOfMoney+"")
                            .add("type", "2")
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.10/app/api/publicbike/alipay/createOrder")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new Gson();
                    CreateOrderBean order = gson.fromJson(response.body().string(), CreateOrderBean.class);
                    if ("success".equals(order.getCode())) {
                        orderInfo = order.getData();
                        pay();
                    } else {
                        // 下单失败：没有支付结果，提示支付失败
                        mHandler.sendEmptyMessage(SDK_PAY_FLAG);
                    }

                } catch (Exception e) {
                    // The exception path sends the same kind of empty message as a rejected order.
                    mHandler.sendEmptyMessage(SDK_PAY_FLAG);
                    e.printStackTrace();
                } finally {
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }
}
