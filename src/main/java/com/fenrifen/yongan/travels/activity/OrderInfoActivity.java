/*
 * Loads and shows one bill's amount, order number, payment channel, pay time and subject for the
 * orderId passed in the starting Intent. onCreate shows a wait dialog, and initView binds the
 * views and shows the customer service phone. initData then posts the request on a worker thread.
 * On success the values are stored in fields and pushed to the views on the UI thread, and
 * closeDialog is called on every path.
 */
package com.fenrifen.yongan.travels.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.base.BaseActivity;
import com.fenrifen.yongan.travels.bean.OrderInfoBean;
import com.fenrifen.yongan.travels.dialog.DialogThridUtils;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 账单详情
 */
public class OrderInfoActivity extends BaseActivity {

    private TextView tv_order_info_amount;
    private TextView tv_order_info_order_no;
    private TextView tv_order_info_channel;
    private TextView tv_order_info_subject;
    private TextView tv_order_info_pay_time;
    private Dialog dialog;
    /**
     * Copied from the reply on the worker thread and read by the UI runnable that follows.
     */
    private String amount;
    private String orderNo;
    private String channel;
    private String payTime;
    private String subject;
    OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
    private TextView customer_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        setTitle("账单详情");
        showContentView();
        dialog = DialogThridUtils.showWaitDialog(this, "加载中...", false, true);
        // initView runs first, so the text views exist before initData posts any UI update.
        initView();
        initData();
    }

    private void initData() {

        // Read on the main thread before the worker starts; the caller must supply it under the
        // key "orderId".
        final String orderId = getIntent().getStringExtra("orderId");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("token", MyApplication.getInstance().getToken())
                            .add("orderId", orderId)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/orderInfo")
                            .post(formBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    String s = response.body().string();
                    Gson gson = new Gson();
                    OrderInfoBean orderInfoBean = gson.fromJson(s, OrderInfoBean.class);
                    // Only "success" updates the views; other codes leave them blank and show no
                    // toast.
                    if ("success".equals(orderInfoBean.getCode())) {
                        amount = orderInfoBean.getData().getAmount();
                        orderNo = orderInfoBean.getData().getOrderNo();
                        channel = orderInfoBean.getData().getChannel();
                        payTime = orderInfoBean.getData().getPayTime();
                        subject = orderInfoBean.getData().getSubject();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_order_info_amount.setText(amount);
                                tv_order_info_order_no.setText(orderNo);
                                tv_order_info_pay_time.setText(payTime);
                                tv_order_info_channel.setText(channel);
                                tv_order_info_subject.setText(subject);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network, parse and null-data errors end here and show a load-failure toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(OrderInfoActivity.this, "获取信息失败！");
                        }
                    });
                } finally {
                    // Closes the wait dialog on every path.
                    DialogThridUtils.closeDialog(dialog);
                }
            }
        }).start();
    }

    private void initView() {
        tv_order_info_amount = (TextView) findViewById(R.id.tv_order_info_amount);
        tv_order_info_channel = (TextView) findViewById(R.id.tv_order_info_channel);
        tv_order_info_order_no = (TextView) findViewById(R.id.tv_order_info_order_no);
        tv_order_info_pay_time = (TextView) findViewById(R.id.tv_order_info_pay_time);
        tv_order_info_subject = (TextView) findViewById(R.id.tv_order_info_subject);
        customer_phone = (TextView) findViewById(R.id.customer_phone);
        // The phone comes from a static getter on MyApplication, not from the order request, so it
        // shows even when loading fails.
        String customerPhone = MyApplication.getCustomerPhone();
        String phoneShow = "客服电话 "+customerPhone;
        customer_phone.setText(phoneShow);
    }

}
